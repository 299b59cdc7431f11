package com.portfolio.platform.response.secondTimezone;

import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * Reply to the list of second time zones; nothing reads its items.
 */
public class MFListSecondTimezoneResponse extends MFResponse {
}

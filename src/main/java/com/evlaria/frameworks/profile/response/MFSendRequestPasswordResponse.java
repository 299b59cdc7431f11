package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * Reply of the password calls (reset request, reset, change); it carries no data beyond the
 * codes and message that MFResponse reads.
 */
public class MFSendRequestPasswordResponse extends MFResponse {
}

/*
 * Contract for storing second time zones by id string, with bulk deactivate and delete operations
 * and a lookup that returns one active entry.
 */
package com.solrerio;

import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

public interface SecondTimezoneDataSource {
    void addOrUpdateSecondTimezone(SecondTimezone secondTimezone);

    /**
     * Marks every stored time zone inactive.
     */
    void deactivateAll();

    void deleteAllSecondTimezones();

    void deleteSecondTimezoneById(String str);

    SecondTimezone getActiveSecondTimezone();

    List<SecondTimezone> getAllSecondTimezones();

    SecondTimezone getSecondTimeZoneById(String str);
}

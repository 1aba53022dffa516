/*
 * Callback contract: report a new point value as text, and signal an inbox refresh.
 */
package com.galtevel.spinwin.utils;

public interface PointUpdate {
    void updatePoint(String point);

    void updateInbox();
}

// Stand-in for Crashlytics Answers' event transform (not served): turns session events into file
// bytes.
package com.solrerio;

public interface SessionEventTransform {
}

// Stand-in for Crashlytics Answers' session files sender (not served): accepts the files and
// sends nothing.
package com.solrerio;

import java.io.File;
import java.util.List;

public class SessionFileSender {
    public boolean sendFiles(List<File> files) {
        // Reports success; nothing is sent.
        return true;
    }
}

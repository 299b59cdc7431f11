// Stand-in for the Fabric SDK's files sender (not served): sends finished event files.
package com.solrerio;

import java.io.File;
import java.util.List;

public interface FileSender {
    boolean sendFiles(List<File> files);
}

/*
 * Wraps plain file I/O, MD5 hashing, device naming and a network check in static helpers that keep
 * no shared state. The read and write methods catch I/O errors, print the stack trace and report
 * failure through a null or false result instead of throwing. The writers report false when either
 * the write or the close fails. md5Hex feeds verifyMd5, and getManufacturer and getDeviceModel
 * feed getDeviceName.
 */
package com.evlaria.ble.obfuscated;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {
    // returns whatever was read so far if reading fails
    public static String readFileToString(File file) {
        String result = null;
        // A null or missing file yields null, which callers can tell apart from the empty string
        // an empty file gives.
        if (!(file == null || !file.exists())) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader inputStreamReader = null;
            try {
                // InputStreamReader without a charset decodes with the platform default charset.
                inputStreamReader = new InputStreamReader(new FileInputStream(file));
                char[] buffer = new char[1024];
                while (true) {
                    int read = inputStreamReader.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    sb.append(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The reader is closed even after a read error, and a close failure is only
                // logged, so it does not change the result.
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            result = sb.toString();
        }
        return result;
    }

    public static boolean writeStringToFile(String content, File file) {
        boolean success = true;
        OutputStreamWriter outputStreamWriter = null;
        try {
            // file must be non-null; createNewFile also needs the parent directory to exist,
            // otherwise it throws IOException and the method returns false.
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream in its default mode truncates the file, so old content is replaced
            // rather than appended.
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file));
            outputStreamWriter.write(content);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A close failure also counts as failure, since buffered characters may not
                    // have reached the file.
                    success = false;
                }
            }
        }
        return success;
    }

    public static boolean writeBytesToFile(byte[] bytes, File file) {
        boolean success = true;
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Same truncate-and-replace behaviour as writeStringToFile, but with raw bytes and no
            // character encoding.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }
            }
        }
        return success;
    }

    public static String getDeviceName() {
        // Joins the two parts with an underscore; each part falls back to "unknown" when its Build
        // field is null.
        return getManufacturer() + "_" + getDeviceModel();
    }

    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "unknown";
        }
        return manufacturer;
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model == null) {
            model = "unknown";
        }
        return model;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean available = true;
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // 1 = TYPE_WIFI, 0 = TYPE_MOBILE
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(1);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(0);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            return true;
        }
        // Falls back to the active network, so connections of types other than Wi-Fi or mobile
        // also count as available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            available = false;
        }
        return available;
    }

    public static byte[] readFileToBytes(File file) {
        DataInputStream dataInputStream;
        try {
            dataInputStream = new DataInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        // The buffer is sized from file.length() cast to int. readFully throws EOFException if
        // fewer bytes arrive, and that path returns null.
        byte[] bytes = new byte[((int) file.length())];
        try {
            dataInputStream.readFully(bytes);
            try {
                dataInputStream.close();
                return bytes;
            } catch (IOException e) {
                e.printStackTrace();
                // A failed close after a complete read still returns the data.
                return bytes;
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                dataInputStream.close();
                return null;
            } catch (IOException closeException) {
                closeException.printStackTrace();
                return null;
            }
        } catch (Throwable th) {
            try {
                dataInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw th;
        }
    }

    public static boolean verifyMd5(String expectedMd5, byte[] bytes) {
        // An empty or null expected hash, or null data, never matches.
        if (TextUtils.isEmpty(expectedMd5) || bytes == null) {
            return false;
        }
        String md5Hex = md5Hex(bytes);
        if (md5Hex != null) {
            // Hex case is ignored, so an upper-case expected hash still matches the lower-case
            // output of md5Hex.
            return md5Hex.equalsIgnoreCase(expectedMd5);
        }
        return false;
    }

    public static String md5Hex(byte[] bytes) {
        String result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes, 0, bytes.length);
            byte[] digest = messageDigest.digest();
            // left-pad with zeros to 32 hex characters
            result = String.format("%32s", new Object[]{new BigInteger(1, digest).toString(16)}).replace(' ', '0');
            return result;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}

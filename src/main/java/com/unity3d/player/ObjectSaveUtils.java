/*
 * Stores one Java-serialized object per file in the app's private internal storage and reads it
 * back, so a saved object and everything it references must implement Serializable. saveObject and
 * getObject pair by file name. Both close the file stream and then the object stream in finally
 * blocks, and only log close failures.
 */
package com.unity3d.player;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSaveUtils {

    /**
     * Returns null for a missing file, a read or class error, or a stored null, so callers cannot
     * tell these cases apart; the caller casts the result to the type it saved.
     */
    public static Object getObject(Context context, String objectFileName) {
        FileInputStream localFileInputStream = null;
        ObjectInputStream localObjectInputStream = null;
        try {
            localFileInputStream = context.openFileInput(objectFileName);
            localObjectInputStream = new ObjectInputStream(localFileInputStream);
            // Reads a single object, matching the single writeObject call in saveObject.
            return localObjectInputStream.readObject();
        } catch (Exception e) {
            // missing or unreadable file: fall through and return null
        } finally {
            if (localFileInputStream != null) {
                try {
                    localFileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (localObjectInputStream != null) {
                try {
                    localObjectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * With Context.MODE_PRIVATE, an existing file of this name is overwritten. Any failure
     * is only logged and the caller is not told.
     */
    public static void saveObject(Context context, String objectFileName, Object saveObject) {

        FileOutputStream localFileOutputStream = null;
        ObjectOutputStream localObjectOutputStream = null;
        try {
            localFileOutputStream = context.openFileOutput(objectFileName, Context.MODE_PRIVATE);
            localObjectOutputStream = new ObjectOutputStream(localFileOutputStream);
            // If saveObject or anything it references is not Serializable, this throws
            // NotSerializableException, which is caught below; by then openFileOutput has already
            // replaced the earlier contents.
            localObjectOutputStream.writeObject(saveObject);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localFileOutputStream != null) {
                try {
                    localFileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (localObjectOutputStream != null) {
                try {
                    localObjectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

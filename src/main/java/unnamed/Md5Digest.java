/*
 * Creates one shared MD5 MessageDigest when the class loads; if the platform lacks MD5, the field
 * is null and callers must check it.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class Md5Digest {
   public static final String TAG = Md5Digest.class.getSimpleName();
   public static final MessageDigest MD5;

   static {
      MessageDigest digest;
      try {
         digest = MessageDigest.getInstance("MD5");
      } catch (NoSuchAlgorithmException e) {
         Log.isLoggable(TAG, 3);
         digest = null;
      }

      MD5 = digest;
   }
}

/*
 * One consumer type serves four activity callbacks, chosen by kind: 0 takes a Configuration, 1 a
 * trim-memory level, 2 a multi-window change, and any other value a picture-in-picture change.
 * Each case calls the fragment manager only when its و check passes, and it always passes false.
 * The kind must match the value's type.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentConsumer implements Consumer {
   public final int kind;
   public final FragmentManager fragmentManager;

   public FragmentConsumer(FragmentManager fragmentManager, int kind) {
      this.kind = kind;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public final void accept(Object value) {
      int kind = this.kind;
      FragmentManager manager = this.fragmentManager;
      // A value of the wrong type for the kind fails with a ClassCastException at the cast.
      switch (kind) {
         case 0:
            Configuration configuration = (Configuration)value;
            if (manager.و()) {
               manager.髕(false);
            }
            break;
         case 1:
            Integer level = (Integer)value;
            // 80: the process is about to be killed (trim memory complete)
            if (manager.و() && level == 80) {
               manager.轝(false);
            }
            break;
         case 2:
            MultiWindowModeChangedInfo multiWindowInfo = (MultiWindowModeChangedInfo)value;
            if (manager.و()) {
               boolean inMultiWindow = multiWindowInfo.case_;
               manager.籜(false);
            }
            break;
         default:
            PictureInPictureModeChangedInfo pipInfo = (PictureInPictureModeChangedInfo)value;
            if (manager.و()) {
               boolean inPictureInPicture = pipInfo.case_;
               manager.鑈(false);
            }
      }
   }
}

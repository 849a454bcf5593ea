/*
 * Carries one app's package name, label, system and moved flags, data and cache sizes and source
 * and data paths across a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR
 * must read them back in that order. isSelected is not written.
 */
package com.lorsaza.gphone.app2sd.IO;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public final class PseudoAppObj implements Parcelable {
   public boolean isSelected;
   public String packageName;
   public String label;
   public boolean isSystemApp;
   public long dataSize;
   public long cacheSize;
   public String sourceDir;
   public String dataDir;
   public boolean isMoved;

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.packageName);
      dest.writeString(this.label);
      // Booleans are stored as int 1 or 0.
      dest.writeInt(this.isSystemApp ? 1 : 0);
      dest.writeInt(this.isMoved ? 1 : 0);
      dest.writeLong(this.dataSize);
      dest.writeLong(this.cacheSize);
      dest.writeString(this.sourceDir);
      dest.writeString(this.dataDir);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   public static final Parcelable.Creator<PseudoAppObj> CREATOR = new ParcelCreator(0);
}

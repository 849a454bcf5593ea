package unnamed;

import dramerex.jp0;
import dramerex.lp0;
import dramerex.nd0;
import dramerex.ua2;
import dramerex.wa2;
import dramerex.xh0;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {

    public final int type;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                PseudoAppObj appObj = new PseudoAppObj();
                appObj.packageName = parcel.readString();
                appObj.label = parcel.readString();
                appObj.isSystemApp = parcel.readInt() == 1;
                appObj.isMoved = parcel.readInt() == 1;
                appObj.dataSize = parcel.readLong();
                appObj.cacheSize = parcel.readLong();
                appObj.sourceDir = parcel.readString();
                appObj.dataDir = parcel.readString();
                return appObj;
            case 1:
                int marker1 = SafeParcelReader.validateObjectHeader(parcel);
                int x = 0;
                String str = null;
                String str2 = null;
                while (parcel.dataPosition() < marker1) {
                    int n = parcel.readInt();
                    switch (((char) n)) {
                        case '\u0001':
                            x = SafeParcelReader.readInt(parcel, n);
                            break;
                        case '\u0002':
                            str = SafeParcelReader.createString(parcel, n);
                            break;
                        case '\u0003':
                            str2 = SafeParcelReader.createString(parcel, n);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, n);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, marker1);
                return new jp0(x, str, str2);
            case 2:
                int marker4 = SafeParcelReader.validateObjectHeader(parcel);
                byte[] bytes = null;
                int z = 0;
                while (parcel.dataPosition() < marker4) {
                    int n = parcel.readInt();
                    switch ((char) n) {
                        case '\u0001':
                            z = SafeParcelReader.readInt(parcel, n);
                            break;
                        case '\u0002':
                            bytes = SafeParcelReader.createByteArray(parcel, n);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, n);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, marker4);
                return new lp0(z, bytes);
            case 3:
                int marker3 = SafeParcelReader.validateObjectHeader(parcel);
                String stringValue = null;
                while (parcel.dataPosition() < marker3) {
                    int n = parcel.readInt();
                    if ((char) n != '\u0001') {
                        SafeParcelReader.skipUnknownField(parcel, n);
                    } else {
                        stringValue = SafeParcelReader.createString(parcel, n);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, marker3);
                return new nd0(stringValue);
            case 4: {
                int marker = SafeParcelReader.validateObjectHeader(parcel);
                int readInt = 0;
                int readInt2 = 0;
                int readInt3 = 0;
                String readString = null;
                String readString2 = null;
                while (parcel.dataPosition() < marker) {
                    int n = parcel.readInt();
                    switch (((char) n)) {
                        case '\u0001':
                            readInt = SafeParcelReader.readInt(parcel, n);
                            break;
                        case '\u0002':
                            readInt2 = SafeParcelReader.readInt(parcel, n);
                            break;
                        case '\u0003':
                            readString = SafeParcelReader.createString(parcel, n);
                            break;
                        case '\u0004':
                            readString2 = SafeParcelReader.createString(parcel, n);
                            break;
                        case '\u0005':
                            readInt3 = SafeParcelReader.readInt(parcel, n);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, n);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, marker);
                return new ua2(readInt, readInt2, readInt3, readString, readString2);
            }
            case 5: {
                int marker5 = SafeParcelReader.validateObjectHeader(parcel);
                byte[] readByteArray = null;
                int readInt = 0;
                int readInt2 = 0;
                while (parcel.dataPosition() < marker5) {
                    int n = parcel.readInt();
                    switch (((char) n)) {
                        case '\u0001':
                            readInt = SafeParcelReader.readInt(parcel, n);
                            break;
                        case '\u0002':
                            readByteArray = SafeParcelReader.createByteArray(parcel, n);
                            break;
                        case '\u0003':
                            readInt2 = SafeParcelReader.readInt(parcel, n);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, n);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, marker5);
                return new wa2(readByteArray, readInt, readInt2);
            }
            default:
                int marker2 = SafeParcelReader.validateObjectHeader(parcel);
                String name = null;
                int number = 0;
                while (parcel.dataPosition() < marker2) {
                    int n = parcel.readInt();
                    switch ((char) n) {
                        case '\u0002':
                            number = SafeParcelReader.readInt(parcel, n);
                            break;
                        case '\u0001':
                            name = SafeParcelReader.createString(parcel, n);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, n);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, marker2);
                return new xh0(name, number);
        }
    }

    @Override
    public final Object[] newArray(int param) {
        switch (type) {
            case 0:
                return new PseudoAppObj[param];
            case 1:
                return new jp0[param];
            case 2:
                return new lp0[param];
            case 3:
                return new nd0[param];
            case 4:
                return new ua2[param];
            case 5:
                return new wa2[param];
            default:
                return new xh0[param];
        }
    }
    public ParcelCreator(int type) {
        this.type = type;
    }
}

/*
 * Supplies one value per kind code through get, as a ConfigurableItem. Most kinds build a new
 * object on each call, and some return a static field of another class. A few build configured
 * values, such as a Gson instance, a shared flow or a set of lu2 specs. The kind is fixed at
 * construction, so an instance always yields the same sort of value.
 */
package unnamed;

import dramerex.bg2;
import dramerex.gb3;
import dramerex.go;
import dramerex.i7;
import dramerex.ik0;
import dramerex.j73;
import dramerex.jy2;
import dramerex.lt1;
import dramerex.lu2;
import dramerex.m73;
import dramerex.nc3;
import dramerex.ne0;
import dramerex.wi;
import dramerex.y2;
import dramerex.za2;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;
import com.google.common.collect.ImmutableSet;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class ValueFactory implements ConfigurableItem {
    /**
     * Selects the branch of get; values outside 0 through 28, negatives included, fall to the
     * default branch.
     */
    public final int kind;

    public ValueFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Constructor cases give each caller its own new instance on every call.
                return new y2();
            case 1:
                return new SignalPutter();
            case 2:
                return new AdsComponent();
            case 3:
                return new za2();
            case 4:
                // A fresh random UUID string on each call.
                return UUID.randomUUID().toString();
            case 5:
                return new dramerex.zt();
            case 6:
                // There is no replay and no extra buffer, so emit suspends until every subscriber
                // has taken the value; with no subscribers it returns at once.
                return kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
            case 7:
                return new bg2();
            case 8:
                // Cases 8 and 10 return whatever a static field of another class holds, not a new
                // object.
                return j73.a;
            case 9:
                return new EmptyDisposable();
            case 10:
                return m73.a;
            case 11:
                return new AdsModule();
            case 12:
                return new AdapterFactory();
            case 13:
                return new wi();
            case 14:
                return new AdsService();
            case 15:
                return new AdsManager();
            case 16:
                // Each call builds a separate Gson instance from a builder with
                // AndroidBundleTypeAdapterFactory registered.
                GsonBuilder gsonBuilder = new GsonBuilder();
                AndroidBundleTypeAdapterFactory bundleAdapterFactory = new AndroidBundleTypeAdapterFactory();
                gsonBuilder.registerTypeAdapterFactory(bundleAdapterFactory);
                return gsonBuilder.create();
            case 17:
                return new gb3();
            case 18:
                return new jy2();
            case 19:
                return new JsonObject();
            case 20:
                return new CloseGmsgHandler();
            case 21:
                dramerex.ho holder = go.a;
                // Returned as a boxed Integer, the same value on every call.
                return 300000000;
            case 22:
                return new lt1();
            case 23:
                return new i7();
            case 24:
                return new DefaultCallback();
            case 25:
                // Each lu2 here gets two strings followed by zero or more Class arguments. Six
                // specs are named, and eight more go into moreSpecs.
                lu2 contextSpec = new lu2("nGOTW4Hrze3U8prFWROcYtQcaPFdEGHH5z4CEVKZkd/DTAzx4r9EGcrwiZRfHXv7", "cA7RjgwytM7NbwXgMuVfAeF0mcLy6LVNFMSZCEeGHD4=", Context.class);
                lu2 noArgSpec = new lu2("uBa+w4UHhxmu/B3v10xnV6jVkghGpaKfM1Sm85925ikjC7czecx5nfIECIYT23Hh", "RRkd+CH8pRR1z/pfDdlWvT/PZxI+cO3m1f69gBtmBk0=");
                lu2 networkSpec = new lu2("YBffx1ccMKbmGHr+AF+/BwM8TndoIshWxNMVGUnLi9TKwea3KEXcBNvO+Tby5o/H", "1NRO23Iy+mIAq32yEQtsi/743MClvDrrAo51C4b36Jg=", NetworkCapabilities.class, Long.class, Long.class);
                lu2 stringSpec = new lu2("udkRD9v5mJfBxd8adjyuRXst0KsjV+ZVDe4cdoW4OLJOIXSqTkqjnnfq0hD6QPMo", "h4fe0dzVQLv8zer+u1Ut0t8vE6igdqAU1ez0Q3SWwdU=", String.class);
                lu2 viewActivitySpec = new lu2("lNL7IvXkVgArWnN7i2PteB25OSCESyjWYRgmdLtQlIMH0H/eQRTIiDSXMlnO08Ny", "1fTL/j2pYGPXjNYB681fdKasoVkPGQm5+WofIx+CqFI=", View.class, Activity.class);
                lu2 metricsViewSpec = new lu2("lqbwC4kihz5yeccGQLMU7r6hiv64752tBGs80E2v/NG4OD2HmppiIEffBvBvNCMA", "0WaR6+7u5H46uI6WbDHzR4L4xAUyYErytoL0pR1EIR8=", DisplayMetrics.class, View.class);
                // Filled in index order 0 to 7; slots 4 to 7 are assigned only after their specs
                // are built below.
                lu2[] moreSpecs = new lu2[8];
                moreSpecs[0] = new lu2("PWhbi+Knr2jMUWj3vwbPOzFSr2trGHa2OWjizEtblXRVJ5533U/5xTEAJehjRaP6", "+Dh9WfugwndqR7VTU+aYJ5fMcK3OpQ58UX4bEKuTNDg=", Long[].class, Integer.class);
                moreSpecs[1] = new lu2("pxxUoPnusVC/4cbgeCG8DhCTBDFADBqAAmithlXHhLvQCg28HCq6KhtLVKi1K+u2", "FIi6D3Gb4G5OdVKaT3HvSA6VFjj3T5ilj0egVYrU1w4=");
                moreSpecs[2] = new lu2("tdyfUFdZ6aUoK4B+3gnQv4axVGDgvwq5R3GpfHB6RMOqLanBzb5MXDjNZtQefN0n", "fgEjmCbMp27RMnWuCyXQxQdEsQ2jN1SaUr+j5d3CoI8=", Context.class, Integer.class);
                moreSpecs[3] = new lu2("FeP5nPpsN+GS1BhY52t8725JnSgLYpAmANCUkVPPEg9IOQHBKirwCMfQfLXRQjCz", "Maol3p7QAdLI1olaDD6zFNHZBTnCkZrO0BuQe0xoUGg=", Integer.class, Context.class, Boolean.class);
                lu2 secondContextSpec = new lu2("357egJXU6VaiNdGbLhbaYMk5SEowHwFvocKPQUgbZGDHInIPMTEhGmLvRSQQNbBa", "14mVKSXZ+Cr4sSB24QdtlLhfAKx6rH/7gw2cnGUWqtK=", Context.class);
                lu2 thirdContextSpec = new lu2("MNRvASfavGzNDkweDUblLGQbSaZvHPNbOfBxosftryyeDE9NSPdtUiVLaaauFWvz", "5Eskm/y+jfwXGrP0eTwJKyStv2Nmb+hJwEjNkO/nUK3=", Context.class);
                lu2 motionSpec = new lu2("psMI08pTXS9AJGxQ3RXOBDu4kg7MTbxLD8mRwEfqi6r+CB9Vg2mKS3JnZS/vOm8L", "/2gH1UBlZIwlmNTXq6vf2L2WpRgcfb2fL7toXGzt4LQ=", MotionEvent.class, DisplayMetrics.class);
                moreSpecs[4] = secondContextSpec;
                lu2 secondMotionSpec = new lu2("/u1cfc3Neh8F+L7cPVBaRhlMRmKx/SbKOYmUdOX8S6DFCSaLvKCZoSH3toHpENbI", "UrzcyO+J5gWPeWbFUICcH9q6PrrD60HT0S4Fi1MFvjg=", MotionEvent.class, DisplayMetrics.class);
                moreSpecs[5] = thirdContextSpec;
                moreSpecs[6] = motionSpec;
                moreSpecs[7] = secondMotionSpec;
                // Guava's ImmutableSet.of takes six elements plus a varargs array, here moreSpecs,
                // giving 14 specs in insertion order; equal specs would collapse into one.
                ImmutableSet set = ImmutableSet.of(contextSpec, noArgSpec, networkSpec, stringSpec, viewActivitySpec, metricsViewSpec, moreSpecs);
                MiscUtils.checkProvidesNotNull(set);
                return set;
            case 26:
                dramerex.ho holder2 = go.a;
                return "1.0.0";
            case 27:
                return new nc3();
            case 28:
                return new ne0();
            default:
                // Any kind without its own case returns this static field.
                return ik0.a;
        }
    }
}

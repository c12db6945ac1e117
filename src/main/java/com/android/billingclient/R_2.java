/*
 * Holds integer resource ids for the billing client's raw and xml resources in nested classes,
 * none of which can be instantiated.
 */
package com.android.billingclient;

public final class R_2 {

    public static final class raw {
        public static final int com_android_billingclient_heterodyne_info = 2132017155;
        public static final int com_android_billingclient_registration_info = 2132017156;

        private raw() {
        }
    }

    public static final class xml {
        public static final int com_android_billingclient_phenotype = 2132279299;

        private xml() {
        }
    }

    private R_2() {
    }
}

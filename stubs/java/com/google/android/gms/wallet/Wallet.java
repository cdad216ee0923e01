// Stand-in for Google Pay's client library (play-services-wallet), which Maven Central doesn't
// serve and Stripe's Google Pay launcher calls. Google Pay is an outside service that can't be had
// here: the payments client it hands out answers that Google Pay is not ready (see PaymentsClient).
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static final class WalletOptions {
        final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}

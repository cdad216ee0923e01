// Stand-in for Google Pay's PaymentData (play-services-wallet; see Wallet.java). The stand-in's
// client never loads any, so it is only a type here.
package com.google.android.gms.wallet;

public final class PaymentData {
    private PaymentData() {
    }
}

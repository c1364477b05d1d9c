// Stand-in for the beizi ad network's native ad (com.beizi.fusion, not served by Maven): the adapter only holds it.
package com.beizi.fusion;

public class NativeAd {
}

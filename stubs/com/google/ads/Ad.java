// Stand-in for the ad SDK, which no registry serves: anything that loads an ad.
package com.google.ads;

public interface Ad {
}

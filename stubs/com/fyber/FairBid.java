// Stand-in for the FairBid SDK's FairBid.
package com.fyber;

public class FairBid {
}

// Stand-in for the Moloco SDK's AdFormatType.
package com.moloco.sdk.publisher;

public class AdFormatType {
}

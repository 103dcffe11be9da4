// Stand-in for the Moloco SDK's MolocoInitParams.
package com.moloco.sdk.publisher.init;

public class MolocoInitParams {
}

// Stand-in for the Pangle ad SDK's dislike reason (the SDK is not served); its ads give none.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}

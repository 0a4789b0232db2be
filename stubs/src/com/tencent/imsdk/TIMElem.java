// Stand-in for the Tencent IM SDK message element base class.
package com.tencent.imsdk;

/**
 * Has no getType, unlike the SDK.
 */
public class TIMElem {
}

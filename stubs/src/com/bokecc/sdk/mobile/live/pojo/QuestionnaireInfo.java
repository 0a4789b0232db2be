// Stand-in for the bokecc live SDK pojo QuestionnaireInfo (no fields are read by the app).
package com.bokecc.sdk.mobile.live.pojo;

public class QuestionnaireInfo {
}

// Stand-in for the app-modified TUIKit sender profile (nick name, avatar, role).
package com.tencent.qcloud.uikit.business.chat.group.model;

public class ChatUserInfos {
    private String nickName;
    private String headerPic;
    private int userRole;

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getHeaderPic() { return headerPic; }

    public void setHeaderPic(String headerPic) { this.headerPic = headerPic; }

    public int getUserRole() { return userRole; }

    public void setUserRole(int userRole) { this.userRole = userRole; }
}

// Stand-in for the Tencent IM SDK group manager: joins are kept in memory for the logged-in user.
package com.tencent.imsdk;

import java.util.HashSet;
import java.util.Set;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    final Set<String> members = new HashSet<>();

    public static TIMGroupManager getInstance() { return INSTANCE; }

    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack cb) {
        // Joins locally, with no server, approval or check that the group exists.
        TIMManager.post(() -> {
            String user = TIMManager.getInstance().getLoginUser();
            if (user.isEmpty()) cb.onError(6014, "not logged in");
            else if (!members.add(groupId)) cb.onError(10013, "already group member");
            else cb.onSuccess();
        });
    }
}

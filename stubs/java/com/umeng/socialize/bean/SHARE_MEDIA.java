// Stand-in for UMeng share 6.x (com.umeng.socialize), not served by the registry: the platforms a
// share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}

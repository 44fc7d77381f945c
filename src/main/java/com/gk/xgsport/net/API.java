/*
 * Collects the server's base hosts and the relative paths of its REST endpoints as string
 * constants, plus two helpers that turn them into full URLs. Paths begin with a slash and are
 * appended to HOST by getRequest, while image references from responses are resolved against
 * IMG_HOST by getImgLoadUrl. The separate HOST_* constants for football, basketball, live TV and
 * sharing are complete addresses on their own and are not combined with HOST in this class.
 */
package com.gk.xgsport.net;

import android.text.TextUtils;

/**
 * Description: 接口地址（拼接域名+方法名）
 */
public class API {
    /**
     * Base for every relative path constant below; it has no trailing slash, because each path
     * supplies its own leading slash.
     */
    public static final String HOST = "http://manager.appsite.example";

    /**
     * These are full addresses, not paths, so passing one to getRequest would put HOST in front of
     * a second host.
     */
    public static final String HOST_FOOTBALL = "http://app.appsite.example/CompetitionDetails";
    public static final String HOST_BASKETBALL = "http://app.appsite.example/BasketballDetails";
    public static final String HOST_LIVETV_FOOTBALL = "http://app.appsite.example/pplive";
    public static final String HOST_LIVETV_BAKETBALL = "http://app.appsite.example/Livebasketball";
    public static final String HOST_SHARE = " http://share.appsite.example";
    public static final String AD_LIST = "/rest/news/operationApi/operationList";                          //广告管理首页
    /**
     * This and the other uncommented constants are relative paths as well, and only become usable
     * addresses through getRequest, e.g. getRequest(BANNER).
     */
    public static final String BANNER = "/rest/banner/info/queryBenner";
    public static final String APP_UPDATE = "/rest/version/infoApi/queryEdition";
    public static final String GET_NAV_TAB_DATA = "/rest/nav/info/queryTab";
    /**
     * Lives under /rest/version/infoApi next to APP_UPDATE, not under the /rest/nav prefix used by
     * GET_NAV_TAB_DATA.
     */
    public static final String GET_NAV_MANAGER = "/rest/version/infoApi/Version";
    /**
     * Three football endpoints sharing the /rest/news/Football prefix, told apart by the BD, JC
     * and ZC suffixes of their names.
     */
    public static final String DATA_HOME_FOOTBALL_BD = "/rest/news/Football/beijingRace";
    public static final String DATA_HOME_FOOTBALL_JC = "/rest/news/Football/competitionLotteryScheduleFootba";
    public static final String DATA_HOME_FOOTBALL_ZC = "/rest/news/Football/theOutcomeColor";
    //足球积分榜
    public static final String DATA_HOME_FOOTBALL = "/rest/news/Football/FootballShData";
    //足球赛程
    public static final String DATA_HOME_LEIXUN_FOOTBALL = "/rest/news/Football/tournamentResults";

    /**
     * 篮球列表首页
     * DATA_HOME_BASEKETBAL
     */
    public static final String DATA_HOME_BASEKETBAL = "/rest/crawler/basketball/fmatchType";
    /**
     * 篮球列表分页加载
     */
    public static final String DATA_HOME_BASEKETBAL_SECOND_DATA = "/rest/crawler/basketball/sonType";

    /**
     * 篮球比分直播
     */
    public static final String DATA_HOME_BASEKETBAL_ACORE_DATA = "/rest/news/broadcast/scores";
    /**
     * 足球列表分页加载
     */
    public static final String DATA_HOME_FOOTBAL_SECOND_DATA = "/rest/football/region";

    /**
     * 足球其他数据
     */
    public static final String DATA_HOME_FOOTBALL_OTHER_TAB_DATA = "/rest/football/EUGaming";
    /**
     * 足球热门赛事
     */
    public static final String DATA_HOME_FOOTBALL_HOST_TAB_DATA = "/rest/football/hotGaming";
    /**
     * 足球国际赛事
     */
    public static final String DATA_HOME_FOOTBALL_INTERNATION_TAB_DATA = "/rest/football/teamDetailInfosGj";
    /**
     * 篮球竞彩首页
     */
    public static final String LIVE_TV_BASEKETBALL_JC = "/rest/news/broadcast/competitionLotterySchedule";

    /**
     * 篮球赛程首页
     */
    public static final String LIVE_TV_BASEKETBALL = "/rest/news/broadcast//basketballMatchInTimes";

    /**
     * 登陆接口
     */
    public static final String LOGIN = "/rest/members/infoApi/login";
    /**
     * 获取验证码
     */
    public static final String LOGIN_GET_VERIFY_CODE = "/rest/members/infoApi/sendIdentifyingCode";
    /**
     * 获取图片上传地址
     */
    public static final String IMG_HOST = "http://manager.appsite.example";
    /**
     * Already a full address built from IMG_HOST, so it must not go through getRequest, which
     * would prepend HOST again; IMG_HOST and HOST hold the same value.
     */
    public static final String IMG_UPLOAD = IMG_HOST + "/rest/editor/upload";
    /**
     * 更换头像
     */
    public static final String PERSONAL_HEAD_CHANGE = "/rest/members/infoApi/updateMemberHead";
    /**
     * 修改昵称
     */
    public static final String PERSONAL_NICKNAME_CHANGE = "/rest/members/infoApi/updateMemberName";
    /**
     * 修改性别
     */
    public static final String PERSONAL_SEX_CHANGE = "/rest/members/infoApi/updateMemberSex";
    /**
     * 修改个性签名
     */
    public static final String PERSONAL_SIGN_CHANGE = "/rest/members/infoApi/updateMemberResume";
    /**
     * 获取余额
     */
    public static final String PERSONAL_MONEY = "/rest/members/infoApi/queryBalance";
    /**
     * 获取卡列表
     */
    public static final String PERSONAL_BANK_LIST = "/rest/members/infoApi/userMemberBankCard";
    /**
     * 添加卡
     */
    public static final String PERSONAL_ADD_BANK_CARD = "/rest/members/infoApi/insertMemberBankCard";
    /**
     * 删除卡
     */
    public static final String PERSONAL_CANCEL_BANK_CARD = "/rest/members/infoApi/deleteMemberBankCard";
    /**
     * 商品列表接口
     */
    public static final String SHOP_DATA_ITEM_LIST = "/rest/news/GoodsinfoApi/goodsData";
    /**
     * GET_POPUP_DATA  获取弹窗数据
     */
    public static final String GET_POPUP_DATA = "/rest/news/popupApi/popup";
    /**
     * 商品列表标签
     */
    public static final String SHOP_TAB_LIST = "/rest/news/GoodsinfoApi/goodsNavigationBar";
    /**
     * 商品详情接口
     */
    public static final String SHOP_DATA_ITEM_DETAILS = "/rest/news/GoodsinfoApi/goodsParticulars";
    /**
     * 获取后台设置的颜色规格
     */
    public static final String GOODS_ITEM_COLOR_STABDARD = "/rest/news/GoodsinfoApi/label";
    /**
     * 获取后台对应颜色的规格
     */
    public static final String GOODS_ITEM_CHOOSE_COLOR_STABDARD = "/rest/news/GoodsinfoApi/colorAndSpecifications";
    /**
     * 商品立即确认订单页面
     */
    public static final String ORDER_CONFIRM = "/rest/goodsClassif/infoApi/toBePaid";
    /**
     * increaseOrder
     */
    public static final String SHOP_COMMIT_WAIT_ORDER = "/rest/goodsClassif/infoApi/increaseOrder";
    /**
     * 新闻首页tab
     */
    public static final String HOME_TAB_LIST = "/rest/contentmenu/infoApi/querymenu";
    /**
     * 新闻首页推荐
     */
    public static final String HOME_TAB_ITEM_FIRST = "/rest/news/infoApi/queryRecommend";
    /**
     * 新闻首页item list
     */
    public static final String HOME_TAB_ITEM_DATA = "/rest/news/infoApi/querynew";
    /**
     * 新闻首页item 搜索
     */
    public static final String HOME_NEWS_SEARCH = "/rest/news/infoApi/querySearch";
    /**
     * 详情查询
     */
    public static final String HOME_NEWS_DETAILS = "/rest/news/infoApi/queryDetails";
    /**
     * 点赞接口
     */
    public static final String HOME_LIKE = "/rest/news/infoApi/addFabulous";
    /**
     * 取消点赞
     */
    public static final String HOME_CANCEL_LIKE = "/rest/news/infoApi/deletFabulous";
    /**
     * 奖励接口
     */
    public static final String HOME_DETAILS_READ_REWARD = "/rest/award/AwardRulesApi/reward";
    /**
     * 热门点赞购物列表
     */
    public static final String HOME_HOST_LIST = "/rest/news/infoApi/queryPopular";
    /**
     * 更多列表
     */
    public static final String HOME_DETAILS_MORE_LIST = "/rest/news/infoApi/queryMore";
    /**
     * (立即支付) 发起支付
     */
    public static final String ORDER_COMMMIT_PAY = "/rest/goodsClassif/infoApi/payment";

    /**
     * PAY and the two constants after it share the /rest/money/payment prefix, unlike the
     * /rest/goodsClassif/infoApi/payment path used for ORDER_COMMMIT_PAY.
     */
    public static final String PAY = "/rest/money/payment/doPost";
    /**
     * 查询订单
     */
    public static final String PAY_ORDER_STATE = "/rest/money/payment/rotation";
    /**
     * 新订单列表
     */
    public static final String ORDER_NEW_NUMBER = "/rest/money/payment/updateOrderStatus";
    /**
     * 订单列表
     */
    public static final String ORDER_LIST = "/rest/members/infoApi/orderList";
    /**
     * 订单详情
     */
    public static final String ORDER_DETAILS = "/rest/order/infoApi/getApiOrderInfoDetail";
    /**
     * 确认订单
     */
    public static final String ORDER_STATE_CONFIRM = "/rest/members/infoApi/confirm";
    /**
     * 关注列表
     */
    public static final String FOLLOW_LIST = "/rest/members/infoApi/goodsCollectionList";
    /**
     * 关注
     */
    public static final String GOODS_ITEM_FOLLOW = "/rest/members/infoApi/follow";
    /**
     * 点赞列表
     */
    public static final String PERSONAL_LIKE_LIST = "/rest/members/infoApi/fabulousList";
    /**
     * 消息列表
     */
    public static final String NOTIFY_LIST = "/rest/members/infoApi/noticeList";
    /**
     * 地区接口
     */
    public static final String AREA_LIST = "/rest/order/infoApi/getAreaInfo";
    /**
     * 获取用户收货地址列表
     */
    public static final String TAKE_GOODS_LIST = "/rest/goodsClassif/infoApi/queryadds";
    /**
     * 添加或修改收货地址
     */
    public static final String ADD_NEW_TAKE_GOODS_ADDRESS = "/rest/members/infoApi/insertMembersAddress";
    /**
     * 添加或修改收货地址
     */
    public static final String ADD_UPDATE_TAKE_GOODS_ADDRESS = "/rest/order/infoApi/updateMembersAddress";
    /**
     * 意见反馈
     */
    public static final String FEED_BACK = "/rest/member/feedbackInfo/save";

    /**
     * Joins a relative path to HOST without checks, e.g. getRequest(LOGIN) gives HOST followed by
     * /rest/members/infoApi/login, and a null name yields HOST followed by the text null.
     */
    public static String getRequest(String name) {
        return HOST + name;
    }

    /**
     * Turns an image reference from the server into a loadable URL: null or empty gives an empty
     * string, anything starting with http is returned unchanged, and any other value is treated as
     * relative to IMG_HOST.
     */
    public static String getImgLoadUrl(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl))
            return "";
        // The prefix test also matches https, so secure absolute links pass through as well.
        if (imgUrl.startsWith("http")) {
            return imgUrl;
        }

        // A separating slash is inserted, so a value such as upload/a.png becomes IMG_HOST
        // followed by /upload/a.png.
        return IMG_HOST + "/" + imgUrl;
    }
}

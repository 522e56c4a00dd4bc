/*
 * Turns a layout id plus an inflated root view into the matching ViewDataBinding object, and turns
 * a root-view tag string back into a layout id. getDataBinder first maps the incoming id through
 * the static SparseIntArray to a local number from 1 to 142. A switch on that number then checks
 * the view's tag and constructs one of the imported BindingImpl classes. getLayoutId and
 * convertBrIdToString read tables held in two private nested classes, which Java fills the first
 * time each one is touched. Every table is filled during class initialization and the shown
 * methods only read them, so callers need no setup call and no particular call order.
 */
package com.seltano.dxxr;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltano.dxxr.databinding.ActivityAboutBindingImpl;
import com.seltano.dxxr.databinding.ActivityAnchorDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityAskQuestionsBindingImpl;
import com.seltano.dxxr.databinding.ActivityChannelMoreBindingImpl;
import com.seltano.dxxr.databinding.ActivityChooseDpBindingImpl;
import com.seltano.dxxr.databinding.ActivityCityLifeDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityCitylifeBindingImpl;
import com.seltano.dxxr.databinding.ActivityCivilizationBindingImpl;
import com.seltano.dxxr.databinding.ActivityCloumNewsBindingImpl;
import com.seltano.dxxr.databinding.ActivityCodeLoginBindingImpl;
import com.seltano.dxxr.databinding.ActivityCountryDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityCouponBindingImpl;
import com.seltano.dxxr.databinding.ActivityCouponCodeBindingImpl;
import com.seltano.dxxr.databinding.ActivityCouponDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityCouponDetailsBindingImpl;
import com.seltano.dxxr.databinding.ActivityCunNewsBindingImpl;
import com.seltano.dxxr.databinding.ActivityEditUserInfoBindingImpl;
import com.seltano.dxxr.databinding.ActivityEnterInvitBindingImpl;
import com.seltano.dxxr.databinding.ActivityFaZhiBindingImpl;
import com.seltano.dxxr.databinding.ActivityFeedback2BindingImpl;
import com.seltano.dxxr.databinding.ActivityFeedbackBindingImpl;
import com.seltano.dxxr.databinding.ActivityFoodStampsBindingImpl;
import com.seltano.dxxr.databinding.ActivityForgetPassword2BindingImpl;
import com.seltano.dxxr.databinding.ActivityForgetPasswordBindingImpl;
import com.seltano.dxxr.databinding.ActivityGovernmentBindingImpl;
import com.seltano.dxxr.databinding.ActivityHistoryPartyBindingImpl;
import com.seltano.dxxr.databinding.ActivityHotPeopleListBindingImpl;
import com.seltano.dxxr.databinding.ActivityHuoDongBindingImpl;
import com.seltano.dxxr.databinding.ActivityHuoDongDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityIntegralRulesBindingImpl;
import com.seltano.dxxr.databinding.ActivityInvitationBindingImpl;
import com.seltano.dxxr.databinding.ActivityLifeCircleDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityLifeVideoPlayBindingImpl;
import com.seltano.dxxr.databinding.ActivityLiveListBindingImpl;
import com.seltano.dxxr.databinding.ActivityLiveLookBackBindingImpl;
import com.seltano.dxxr.databinding.ActivityLoginBindingImpl;
import com.seltano.dxxr.databinding.ActivityMainBindingImpl;
import com.seltano.dxxr.databinding.ActivityMoreMediaBindingImpl;
import com.seltano.dxxr.databinding.ActivityMovieBindingImpl;
import com.seltano.dxxr.databinding.ActivityMusicListBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyBigphotoBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyCollectBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyCommentBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyCouponsBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyFansBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyFollowsBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyLikeBindingImpl;
import com.seltano.dxxr.databinding.ActivityMyPhotoListBindingImpl;
import com.seltano.dxxr.databinding.ActivityNewCloumTypeBindingImpl;
import com.seltano.dxxr.databinding.ActivityNewsBindingImpl;
import com.seltano.dxxr.databinding.ActivityOfficialPeopleDetailsBindingImpl;
import com.seltano.dxxr.databinding.ActivityOnDemandBindingImpl;
import com.seltano.dxxr.databinding.ActivityPaperListBindingImpl;
import com.seltano.dxxr.databinding.ActivityPeopleQueryBindingImpl;
import com.seltano.dxxr.databinding.ActivityPerfectBindingImpl;
import com.seltano.dxxr.databinding.ActivityPhotoWebViewBindingImpl;
import com.seltano.dxxr.databinding.ActivityPublicBlogBindingImpl;
import com.seltano.dxxr.databinding.ActivityPublishCircleBindingImpl;
import com.seltano.dxxr.databinding.ActivityPushCityLifeBindingImpl;
import com.seltano.dxxr.databinding.ActivityPushLiveBindingImpl;
import com.seltano.dxxr.databinding.ActivityPushShotBindingImpl;
import com.seltano.dxxr.databinding.ActivityQrCodeNewsBindingImpl;
import com.seltano.dxxr.databinding.ActivityQuestionsBindingImpl;
import com.seltano.dxxr.databinding.ActivityRadioPlayBindingImpl;
import com.seltano.dxxr.databinding.ActivityRealNameConfirmBindingImpl;
import com.seltano.dxxr.databinding.ActivityRegisterBindingImpl;
import com.seltano.dxxr.databinding.ActivityRegisterVolunteersBindingImpl;
import com.seltano.dxxr.databinding.ActivitySearchBindingImpl;
import com.seltano.dxxr.databinding.ActivitySetupBindingImpl;
import com.seltano.dxxr.databinding.ActivityShoppingMallBindingImpl;
import com.seltano.dxxr.databinding.ActivityShortVideoPlayBindingImpl;
import com.seltano.dxxr.databinding.ActivityShotBindingImpl;
import com.seltano.dxxr.databinding.ActivityShotDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivitySmallVideoBindingImpl;
import com.seltano.dxxr.databinding.ActivitySmallVideoListBindingImpl;
import com.seltano.dxxr.databinding.ActivitySpeakBindingImpl;
import com.seltano.dxxr.databinding.ActivitySpecialBindingImpl;
import com.seltano.dxxr.databinding.ActivitySubscribeListBindingImpl;
import com.seltano.dxxr.databinding.ActivitySuggestionDetailBindingImpl;
import com.seltano.dxxr.databinding.ActivityTabLiveListBindingImpl;
import com.seltano.dxxr.databinding.ActivityTaskCenterBindingImpl;
import com.seltano.dxxr.databinding.ActivityThreeCheckPhoneBindingImpl;
import com.seltano.dxxr.databinding.ActivityTimeShiftBindingImpl;
import com.seltano.dxxr.databinding.ActivityToiletsBindingImpl;
import com.seltano.dxxr.databinding.ActivityTownShipBindingImpl;
import com.seltano.dxxr.databinding.ActivityTravelFoodBindingImpl;
import com.seltano.dxxr.databinding.ActivityTvPayHistoryBindingImpl;
import com.seltano.dxxr.databinding.ActivityTvPlayBindingImpl;
import com.seltano.dxxr.databinding.ActivityTvpayment1BindingImpl;
import com.seltano.dxxr.databinding.ActivityTvpayment2BindingImpl;
import com.seltano.dxxr.databinding.ActivityTvpayment3BindingImpl;
import com.seltano.dxxr.databinding.ActivityTvpayment4BindingImpl;
import com.seltano.dxxr.databinding.ActivityTvseriesBindingImpl;
import com.seltano.dxxr.databinding.ActivityUserAgreementBindingImpl;
import com.seltano.dxxr.databinding.ActivityUserInfoBindingImpl;
import com.seltano.dxxr.databinding.ActivityVideoWebViewBindingImpl;
import com.seltano.dxxr.databinding.ActivityVillageNewsBindingImpl;
import com.seltano.dxxr.databinding.ActivityVoteBindingImpl;
import com.seltano.dxxr.databinding.ActivityWebViewBindingImpl;
import com.seltano.dxxr.databinding.ActivityWebshopBindingImpl;
import com.seltano.dxxr.databinding.ActivityWonderfulCityBindingImpl;
import com.seltano.dxxr.databinding.FragmentBusinessBindingImpl;
import com.seltano.dxxr.databinding.FragmentCityLifeBindingImpl;
import com.seltano.dxxr.databinding.FragmentCountryBindingImpl;
import com.seltano.dxxr.databinding.FragmentCountyBindingImpl;
import com.seltano.dxxr.databinding.FragmentCountyOtherBindingImpl;
import com.seltano.dxxr.databinding.FragmentDepartmentBindingImpl;
import com.seltano.dxxr.databinding.FragmentFazhiBindingImpl;
import com.seltano.dxxr.databinding.FragmentFoodBindingImpl;
import com.seltano.dxxr.databinding.FragmentGovernmentBindingImpl;
import com.seltano.dxxr.databinding.FragmentHomeBindingImpl;
import com.seltano.dxxr.databinding.FragmentIndexBindingImpl;
import com.seltano.dxxr.databinding.FragmentLiveListBindingImpl;
import com.seltano.dxxr.databinding.FragmentMediaBindingImpl;
import com.seltano.dxxr.databinding.FragmentMovieBindingImpl;
import com.seltano.dxxr.databinding.FragmentMusicBindingImpl;
import com.seltano.dxxr.databinding.FragmentMusicOperaBindingImpl;
import com.seltano.dxxr.databinding.FragmentMyBindingImpl;
import com.seltano.dxxr.databinding.FragmentNetMediaBindingImpl;
import com.seltano.dxxr.databinding.FragmentNoticeBindingImpl;
import com.seltano.dxxr.databinding.FragmentOfficialPeopleBindingImpl;
import com.seltano.dxxr.databinding.FragmentPeopleQueryBindingImpl;
import com.seltano.dxxr.databinding.FragmentPolicyBindingImpl;
import com.seltano.dxxr.databinding.FragmentServiceBindingImpl;
import com.seltano.dxxr.databinding.FragmentShortVideoBindingImpl;
import com.seltano.dxxr.databinding.FragmentSuggestioneBindingImpl;
import com.seltano.dxxr.databinding.FragmentTownshipGovernmentBindingImpl;
import com.seltano.dxxr.databinding.FragmentTvBindingImpl;
import com.seltano.dxxr.databinding.FragmentVoteBindingImpl;
import com.seltano.dxxr.databinding.FragmentVoteRankingBindingImpl;
import com.seltano.dxxr.databinding.FragmentVoteRulesBindingImpl;
import com.seltano.dxxr.databinding.FragmentWorkTelBindingImpl;
import com.seltano.dxxr.databinding.HomeTopIncoldBindingImpl;
import com.seltano.dxxr.databinding.ItemShortVideoListBindingImpl;
import com.seltano.dxxr.databinding.LayoutBottomMenuBindingImpl;
import com.seltano.dxxr.databinding.LayoutHeadAnchorBindingImpl;
import com.seltano.dxxr.databinding.LayoutSendMessageBindingImpl;
import com.seltano.dxxr.databinding.LayoutTitleBarBackBindingImpl;
import com.seltano.dxxr.databinding.LayoutTitleBarSetBindingImpl;
import com.seltano.dxxr.databinding.LayoutTitleBarTextBindingImpl;
import com.seltano.dxxr.databinding.LayoutTitleBindingImpl;
import com.seltano.dxxr.databinding.LayoutTitleWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps Android layout resource ids and root-view tags to the binding classes in
 * com.seltano.dxxr.databinding. Three tables must agree: the LAYOUT_* numbers, the resource-id table
 * filled in the static block below, and the tag table in InnerLayoutIdLookup. Each layout needs a
 * matching entry in all three plus a switch case in getDataBinder. Otherwise one direction of the
 * lookup returns 0 or null while the other still works.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get yields 0 for a key it does not
   * hold. getDataBinder reads 0 as "not one of these layouts" and returns null. Taken together,
   * the constants below use each value from 1 to 142 exactly once.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * Values follow the alphabetical order of the layout names, so activity_anchor_detail gets 2
   * right after activity_about's 1. A new value only has to be unique and above 0: the switch and
   * both tables refer to constants by name, so the ordering is a convention that lookups do not
   * depend on.
   */
  private static final int LAYOUT_ACTIVITYANCHORDETAIL = 2;

  private static final int LAYOUT_ACTIVITYASKQUESTIONS = 3;

  private static final int LAYOUT_ACTIVITYCHANNELMORE = 4;

  private static final int LAYOUT_ACTIVITYCHOOSEDP = 5;

  /**
   * activity_city_life_detail takes 6 and activity_citylife takes 7 because the two names share
   * the prefix activity_city and then compare '_' (code 95) against 'l' (code 108), so the
   * underscore name sorts first.
   */
  private static final int LAYOUT_ACTIVITYCITYLIFEDETAIL = 6;

  /**
   * This value and LAYOUT_ACTIVITYCITYLIFEDETAIL are separate switch labels even though the names
   * differ only by underscores. Their tags, layout/activity_citylife_0 and
   * layout/activity_city_life_detail_0, are compared exactly, so a view carrying one tag passed
   * with the other id throws IllegalArgumentException.
   */
  private static final int LAYOUT_ACTIVITYCITYLIFE = 7;

  private static final int LAYOUT_ACTIVITYCIVILIZATION = 8;

  private static final int LAYOUT_ACTIVITYCLOUMNEWS = 9;

  private static final int LAYOUT_ACTIVITYCODELOGIN = 10;

  private static final int LAYOUT_ACTIVITYCOUNTRYDETAIL = 11;

  /**
   * The coupon group runs from 12 to 15 because a name that is a prefix of another sorts before
   * it: activity_coupon, then activity_coupon_code, activity_coupon_detail and finally
   * activity_coupon_details.
   */
  private static final int LAYOUT_ACTIVITYCOUPON = 12;

  private static final int LAYOUT_ACTIVITYCOUPONCODE = 13;

  private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 14;

  /**
   * activity_coupon_detail (14) and activity_coupon_details (15) differ by one trailing letter.
   * Each has its own case and its own tag, so a near match is never accepted; the mismatched pair
   * ends in IllegalArgumentException instead of binding the wrong class.
   */
  private static final int LAYOUT_ACTIVITYCOUPONDETAILS = 15;

  private static final int LAYOUT_ACTIVITYCUNNEWS = 16;

  private static final int LAYOUT_ACTIVITYEDITUSERINFO = 17;

  private static final int LAYOUT_ACTIVITYENTERINVIT = 18;

  private static final int LAYOUT_ACTIVITYFAZHI = 19;

  /**
   * activity_feedback is a prefix of activity_feedback2, so it takes 20 and the numbered variant
   * takes 21. The same rule puts activity_forget_password at 23 ahead of activity_forget_password2
   * at 24.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 20;

  private static final int LAYOUT_ACTIVITYFEEDBACK2 = 21;

  private static final int LAYOUT_ACTIVITYFOODSTAMPS = 22;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 23;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD2 = 24;

  private static final int LAYOUT_ACTIVITYGOVERNMENT = 25;

  private static final int LAYOUT_ACTIVITYHISTORYPARTY = 26;

  private static final int LAYOUT_ACTIVITYHOTPEOPLELIST = 27;

  /**
   * activity_huo_dong (28) precedes activity_huo_dong_detail (29) by the prefix rule. The two tags
   * differ only by the _detail part, and each case tests its own full string.
   */
  private static final int LAYOUT_ACTIVITYHUODONG = 28;

  private static final int LAYOUT_ACTIVITYHUODONGDETAIL = 29;

  private static final int LAYOUT_ACTIVITYINTEGRALRULES = 30;

  private static final int LAYOUT_ACTIVITYINVITATION = 31;

  private static final int LAYOUT_ACTIVITYLIFECIRCLEDETAIL = 32;

  private static final int LAYOUT_ACTIVITYLIFEVIDEOPLAY = 33;

  /**
   * activity_live_list (34) precedes activity_live_look_back (35): after the shared
   * activity_live_l, 'i' sorts before 'o'.
   */
  private static final int LAYOUT_ACTIVITYLIVELIST = 34;

  private static final int LAYOUT_ACTIVITYLIVELOOKBACK = 35;

  private static final int LAYOUT_ACTIVITYLOGIN = 36;

  private static final int LAYOUT_ACTIVITYMAIN = 37;

  private static final int LAYOUT_ACTIVITYMOREMEDIA = 38;

  private static final int LAYOUT_ACTIVITYMOVIE = 39;

  private static final int LAYOUT_ACTIVITYMUSICLIST = 40;

  private static final int LAYOUT_ACTIVITYMYBIGPHOTO = 41;

  private static final int LAYOUT_ACTIVITYMYCOLLECT = 42;

  private static final int LAYOUT_ACTIVITYMYCOMMENT = 43;

  private static final int LAYOUT_ACTIVITYMYCOUPONS = 44;

  private static final int LAYOUT_ACTIVITYMYFANS = 45;

  private static final int LAYOUT_ACTIVITYMYFOLLOWS = 46;

  private static final int LAYOUT_ACTIVITYMYLIKE = 47;

  private static final int LAYOUT_ACTIVITYMYPHOTOLIST = 48;

  /**
   * activity_new_cloum_type takes 49 and activity_news takes 50. After the shared activity_new,
   * '_' (95) sorts before 's' (115), even though news reads as the shorter name.
   */
  private static final int LAYOUT_ACTIVITYNEWCLOUMTYPE = 49;

  private static final int LAYOUT_ACTIVITYNEWS = 50;

  private static final int LAYOUT_ACTIVITYOFFICIALPEOPLEDETAILS = 51;

  private static final int LAYOUT_ACTIVITYONDEMAND = 52;

  private static final int LAYOUT_ACTIVITYPAPERLIST = 53;

  private static final int LAYOUT_ACTIVITYPEOPLEQUERY = 54;

  private static final int LAYOUT_ACTIVITYPERFECT = 55;

  private static final int LAYOUT_ACTIVITYPHOTOWEBVIEW = 56;

  private static final int LAYOUT_ACTIVITYPUBLICBLOG = 57;

  private static final int LAYOUT_ACTIVITYPUBLISHCIRCLE = 58;

  private static final int LAYOUT_ACTIVITYPUSHCITYLIFE = 59;

  private static final int LAYOUT_ACTIVITYPUSHLIVE = 60;

  private static final int LAYOUT_ACTIVITYPUSHSHOT = 61;

  private static final int LAYOUT_ACTIVITYQRCODENEWS = 62;

  private static final int LAYOUT_ACTIVITYQUESTIONS = 63;

  private static final int LAYOUT_ACTIVITYRADIOPLAY = 64;

  private static final int LAYOUT_ACTIVITYREALNAMECONFIRM = 65;

  /**
   * activity_register (66) precedes activity_register_volunteers (67) by the prefix rule. Each has
   * a separate BindingImpl class and an exact tag.
   */
  private static final int LAYOUT_ACTIVITYREGISTER = 66;

  private static final int LAYOUT_ACTIVITYREGISTERVOLUNTEERS = 67;

  private static final int LAYOUT_ACTIVITYSEARCH = 68;

  private static final int LAYOUT_ACTIVITYSETUP = 69;

  private static final int LAYOUT_ACTIVITYSHOPPINGMALL = 70;

  private static final int LAYOUT_ACTIVITYSHORTVIDEOPLAY = 71;

  /**
   * activity_shot (72) and activity_shot_detail (73), and below them activity_small_video (74) and
   * activity_small_video_list (75), are ordered by the same prefix rule.
   */
  private static final int LAYOUT_ACTIVITYSHOT = 72;

  private static final int LAYOUT_ACTIVITYSHOTDETAIL = 73;

  private static final int LAYOUT_ACTIVITYSMALLVIDEO = 74;

  private static final int LAYOUT_ACTIVITYSMALLVIDEOLIST = 75;

  /**
   * activity_speak (76) precedes activity_special (77): after activity_spe, 'a' sorts before 'c'.
   */
  private static final int LAYOUT_ACTIVITYSPEAK = 76;

  private static final int LAYOUT_ACTIVITYSPECIAL = 77;

  private static final int LAYOUT_ACTIVITYSUBSCRIBELIST = 78;

  private static final int LAYOUT_ACTIVITYSUGGESTIONDETAIL = 79;

  private static final int LAYOUT_ACTIVITYTABLIVELIST = 80;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 81;

  private static final int LAYOUT_ACTIVITYTHREECHECKPHONE = 82;

  private static final int LAYOUT_ACTIVITYTIMESHIFT = 83;

  private static final int LAYOUT_ACTIVITYTOILETS = 84;

  private static final int LAYOUT_ACTIVITYTOWNSHIP = 85;

  private static final int LAYOUT_ACTIVITYTRAVELFOOD = 86;

  /**
   * activity_tv_pay_history takes 87. Compared with activity_tv_play, both share activity_tv_p,
   * and then 'a' sorts before 'l'.
   */
  private static final int LAYOUT_ACTIVITYTVPAYHISTORY = 87;

  /**
   * The payment constants hold 89 to 92 although they are declared above LAYOUT_ACTIVITYTVPLAY
   * (88). activity_tv_play sorts before activity_tvpayment1 because after activity_tv the
   * character '_' (95) comes before 'p' (112). Declaration position has no effect on any lookup.
   */
  private static final int LAYOUT_ACTIVITYTVPAYMENT1 = 89;

  private static final int LAYOUT_ACTIVITYTVPAYMENT2 = 90;

  private static final int LAYOUT_ACTIVITYTVPAYMENT3 = 91;

  private static final int LAYOUT_ACTIVITYTVPAYMENT4 = 92;

  /**
   * If this value were changed to one already in use, such as 89, the switch in getDataBinder
   * would hold two identical case labels, which Java rejects at compile time. Uniqueness across
   * all constants is therefore checked by the build.
   */
  private static final int LAYOUT_ACTIVITYTVPLAY = 88;

  /**
   * activity_tvseries takes 93, right after activity_tvpayment4 (92), because 's' sorts after 'p'
   * in the character following activity_tv.
   */
  private static final int LAYOUT_ACTIVITYTVSERIES = 93;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 94;

  private static final int LAYOUT_ACTIVITYUSERINFO = 95;

  private static final int LAYOUT_ACTIVITYVIDEOWEBVIEW = 96;

  private static final int LAYOUT_ACTIVITYVILLAGENEWS = 97;

  private static final int LAYOUT_ACTIVITYVOTE = 98;

  /**
   * Here the value 100 is declared before LAYOUT_ACTIVITYWEBVIEW's 99. activity_web_view sorts
   * ahead of activity_webshop because, after the shared activity_web, '_' comes before 's'.
   */
  private static final int LAYOUT_ACTIVITYWEBSHOP = 100;

  /**
   * activity_web_view is unrelated to activity_photo_web_view (56) and activity_video_web_view
   * (96). Each of the three has its own number, case and tag, and only the exact tag string tells
   * them apart.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 99;

  /**
   * 101 is the last activity value, and fragments begin at 102 because every activity_ name sorts
   * before every fragment_ name.
   */
  private static final int LAYOUT_ACTIVITYWONDERFULCITY = 101;

  private static final int LAYOUT_FRAGMENTBUSINESS = 102;

  private static final int LAYOUT_FRAGMENTCITYLIFE = 103;

  /**
   * fragment_country (104) precedes fragment_county (105). The names share fragment_count and then
   * compare 'r' against 'y'. fragment_county_other follows at 106 by the prefix rule.
   */
  private static final int LAYOUT_FRAGMENTCOUNTRY = 104;

  private static final int LAYOUT_FRAGMENTCOUNTY = 105;

  private static final int LAYOUT_FRAGMENTCOUNTYOTHER = 106;

  private static final int LAYOUT_FRAGMENTDEPARTMENT = 107;

  /**
   * Unlike LAYOUT_ACTIVITYFAZHI (19), this name has no underscore inside fazhi. The tags
   * layout/fragment_fazhi_0 and layout/activity_fa_zhi_0 must each be matched letter for letter.
   */
  private static final int LAYOUT_FRAGMENTFAZHI = 108;

  private static final int LAYOUT_FRAGMENTFOOD = 109;

  private static final int LAYOUT_FRAGMENTGOVERNMENT = 110;

  private static final int LAYOUT_FRAGMENTHOME = 111;

  private static final int LAYOUT_FRAGMENTINDEX = 112;

  private static final int LAYOUT_FRAGMENTLIVELIST = 113;

  private static final int LAYOUT_FRAGMENTMEDIA = 114;

  private static final int LAYOUT_FRAGMENTMOVIE = 115;

  private static final int LAYOUT_FRAGMENTMUSIC = 116;

  /**
   * fragment_music (116) and fragment_music_opera (117) precede fragment_my (118) because after
   * fragment_m, 'u' sorts before 'y'.
   */
  private static final int LAYOUT_FRAGMENTMUSICOPERA = 117;

  private static final int LAYOUT_FRAGMENTMY = 118;

  private static final int LAYOUT_FRAGMENTNETMEDIA = 119;

  private static final int LAYOUT_FRAGMENTNOTICE = 120;

  private static final int LAYOUT_FRAGMENTOFFICIALPEOPLE = 121;

  private static final int LAYOUT_FRAGMENTPEOPLEQUERY = 122;

  private static final int LAYOUT_FRAGMENTPOLICY = 123;

  private static final int LAYOUT_FRAGMENTSERVICE = 124;

  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 125;

  /**
   * The spelling suggestione is used as it stands in the constant, the tag, the class name and the
   * table key. Renaming any one of them without the others breaks either getLayoutId or
   * getDataBinder for this layout.
   */
  private static final int LAYOUT_FRAGMENTSUGGESTIONE = 126;

  /**
   * fragment_township_government (127) precedes fragment_tv (128) because after fragment_t, 'o'
   * sorts before 'v'.
   */
  private static final int LAYOUT_FRAGMENTTOWNSHIPGOVERNMENT = 127;

  private static final int LAYOUT_FRAGMENTTV = 128;

  /**
   * fragment_vote (129) is a prefix of fragment_vote_ranking (130) and fragment_vote_rules (131).
   * Ranking precedes rules because 'a' sorts before 'u'.
   */
  private static final int LAYOUT_FRAGMENTVOTE = 129;

  private static final int LAYOUT_FRAGMENTVOTERANKING = 130;

  private static final int LAYOUT_FRAGMENTVOTERULES = 131;

  private static final int LAYOUT_FRAGMENTWORKTEL = 132;

  /**
   * home_top_incold (133) and item_short_video_list (134) sit between the fragment and layout
   * groups because 'h' and 'i' sort after 'f' and before 'l'.
   */
  private static final int LAYOUT_HOMETOPINCOLD = 133;

  private static final int LAYOUT_ITEMSHORTVIDEOLIST = 134;

  private static final int LAYOUT_LAYOUTBOTTOMMENU = 135;

  private static final int LAYOUT_LAYOUTHEADANCHOR = 136;

  private static final int LAYOUT_LAYOUTSENDMESSAGE = 137;

  /**
   * layout_title (138) is a prefix of the three title_bar names (139 to 141), so it comes first.
   * layout_title_web (142) is last because "bar" sorts before "web".
   */
  private static final int LAYOUT_LAYOUTTITLE = 138;

  private static final int LAYOUT_LAYOUTTITLEBARBACK = 139;

  private static final int LAYOUT_LAYOUTTITLEBARSET = 140;

  private static final int LAYOUT_LAYOUTTITLEBARTEXT = 141;

  /**
   * 142 is the highest local number, and it matches the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys, one slot per layout.
   */
  private static final int LAYOUT_LAYOUTTITLEWEB = 142;

  /**
   * Keys are R.layout values and values are the local numbers above. SparseIntArray keeps its int
   * keys in a sorted array searched by binary search, so the order of the put calls below does not
   * matter and no Integer boxing happens on lookup. 142 is only an initial capacity; another put
   * would grow the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(142);

  static {
    // The static block runs once during class initialization, before any getDataBinder call can
    // read the table. A put for a key already present replaces the old value, so if two R.layout
    // values were ever equal, the later line would win and the earlier layout would reach the
    // wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_anchor_detail, LAYOUT_ACTIVITYANCHORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ask_questions, LAYOUT_ACTIVITYASKQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_more, LAYOUT_ACTIVITYCHANNELMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_dp, LAYOUT_ACTIVITYCHOOSEDP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_life_detail, LAYOUT_ACTIVITYCITYLIFEDETAIL);
    // The citylife entry maps to 7 and the one just above it maps to 6. Putting either resource
    // under the other's constant would route views to the wrong case, where the exact tag test
    // throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_citylife, LAYOUT_ACTIVITYCITYLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_civilization, LAYOUT_ACTIVITYCIVILIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloum_news, LAYOUT_ACTIVITYCLOUMNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_detail, LAYOUT_ACTIVITYCOUNTRYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon, LAYOUT_ACTIVITYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_code, LAYOUT_ACTIVITYCOUPONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_detail, LAYOUT_ACTIVITYCOUPONDETAIL);
    // This entry and the one above map neighbouring resources to 14 and 15. A view of either
    // layout reaches its own case only if the resource value here and the tag string in that case
    // agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_details, LAYOUT_ACTIVITYCOUPONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cun_news, LAYOUT_ACTIVITYCUNNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_user_info, LAYOUT_ACTIVITYEDITUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enter_invit, LAYOUT_ACTIVITYENTERINVIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fa_zhi, LAYOUT_ACTIVITYFAZHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback2, LAYOUT_ACTIVITYFEEDBACK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_food_stamps, LAYOUT_ACTIVITYFOODSTAMPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password2, LAYOUT_ACTIVITYFORGETPASSWORD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_government, LAYOUT_ACTIVITYGOVERNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_party, LAYOUT_ACTIVITYHISTORYPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hot_people_list, LAYOUT_ACTIVITYHOTPEOPLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_huo_dong, LAYOUT_ACTIVITYHUODONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_huo_dong_detail, LAYOUT_ACTIVITYHUODONGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_rules, LAYOUT_ACTIVITYINTEGRALRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invitation, LAYOUT_ACTIVITYINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_life_circle_detail, LAYOUT_ACTIVITYLIFECIRCLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_life_video_play, LAYOUT_ACTIVITYLIFEVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_list, LAYOUT_ACTIVITYLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_look_back, LAYOUT_ACTIVITYLIVELOOKBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_media, LAYOUT_ACTIVITYMOREMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_movie, LAYOUT_ACTIVITYMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_list, LAYOUT_ACTIVITYMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_bigphoto, LAYOUT_ACTIVITYMYBIGPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collect, LAYOUT_ACTIVITYMYCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_comment, LAYOUT_ACTIVITYMYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupons, LAYOUT_ACTIVITYMYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_follows, LAYOUT_ACTIVITYMYFOLLOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_like, LAYOUT_ACTIVITYMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_photo_list, LAYOUT_ACTIVITYMYPHOTOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_cloum_type, LAYOUT_ACTIVITYNEWCLOUMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_people_details, LAYOUT_ACTIVITYOFFICIALPEOPLEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_on_demand, LAYOUT_ACTIVITYONDEMAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_paper_list, LAYOUT_ACTIVITYPAPERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_people_query, LAYOUT_ACTIVITYPEOPLEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect, LAYOUT_ACTIVITYPERFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_web_view, LAYOUT_ACTIVITYPHOTOWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public_blog, LAYOUT_ACTIVITYPUBLICBLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_publish_circle, LAYOUT_ACTIVITYPUBLISHCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_city_life, LAYOUT_ACTIVITYPUSHCITYLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_live, LAYOUT_ACTIVITYPUSHLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_shot, LAYOUT_ACTIVITYPUSHSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_code_news, LAYOUT_ACTIVITYQRCODENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questions, LAYOUT_ACTIVITYQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radio_play, LAYOUT_ACTIVITYRADIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name_confirm, LAYOUT_ACTIVITYREALNAMECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_volunteers, LAYOUT_ACTIVITYREGISTERVOLUNTEERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_mall, LAYOUT_ACTIVITYSHOPPINGMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video_play, LAYOUT_ACTIVITYSHORTVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shot, LAYOUT_ACTIVITYSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shot_detail, LAYOUT_ACTIVITYSHOTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_small_video, LAYOUT_ACTIVITYSMALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_small_video_list, LAYOUT_ACTIVITYSMALLVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak, LAYOUT_ACTIVITYSPEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special, LAYOUT_ACTIVITYSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscribe_list, LAYOUT_ACTIVITYSUBSCRIBELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion_detail, LAYOUT_ACTIVITYSUGGESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tab_live_list, LAYOUT_ACTIVITYTABLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_check_phone, LAYOUT_ACTIVITYTHREECHECKPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_shift, LAYOUT_ACTIVITYTIMESHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_toilets, LAYOUT_ACTIVITYTOILETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_town_ship, LAYOUT_ACTIVITYTOWNSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_travel_food, LAYOUT_ACTIVITYTRAVELFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_pay_history, LAYOUT_ACTIVITYTVPAYHISTORY);
    // activity_tv_play is put here with 88, ahead of the payment entries with 89 to 92. That
    // follows the name order even though the constants were declared in a different order;
    // SparseIntArray sorts by key anyway.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tv_play, LAYOUT_ACTIVITYTVPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tvpayment1, LAYOUT_ACTIVITYTVPAYMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tvpayment2, LAYOUT_ACTIVITYTVPAYMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tvpayment3, LAYOUT_ACTIVITYTVPAYMENT3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tvpayment4, LAYOUT_ACTIVITYTVPAYMENT4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tvseries, LAYOUT_ACTIVITYTVSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_web_view, LAYOUT_ACTIVITYVIDEOWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_village_news, LAYOUT_ACTIVITYVILLAGENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vote, LAYOUT_ACTIVITYVOTE);
    // activity_web_view (99) is put before activity_webshop (100), matching name order rather than
    // the declaration order of the two constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webshop, LAYOUT_ACTIVITYWEBSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wonderful_city, LAYOUT_ACTIVITYWONDERFULCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business, LAYOUT_FRAGMENTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_city_life, LAYOUT_FRAGMENTCITYLIFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country, LAYOUT_FRAGMENTCOUNTRY);
    // fragment_county maps to 105, one above fragment_country's 104. The names differ in a single
    // letter, so a mix-up here sends views into a case whose tag test throws
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_county, LAYOUT_FRAGMENTCOUNTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_county_other, LAYOUT_FRAGMENTCOUNTYOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_department, LAYOUT_FRAGMENTDEPARTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fazhi, LAYOUT_FRAGMENTFAZHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_food, LAYOUT_FRAGMENTFOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_government, LAYOUT_FRAGMENTGOVERNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_list, LAYOUT_FRAGMENTLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_movie, LAYOUT_FRAGMENTMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_opera, LAYOUT_FRAGMENTMUSICOPERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_net_media, LAYOUT_FRAGMENTNETMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice, LAYOUT_FRAGMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_official_people, LAYOUT_FRAGMENTOFFICIALPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_people_query, LAYOUT_FRAGMENTPEOPLEQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_policy, LAYOUT_FRAGMENTPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service, LAYOUT_FRAGMENTSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video, LAYOUT_FRAGMENTSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggestione, LAYOUT_FRAGMENTSUGGESTIONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_township_government, LAYOUT_FRAGMENTTOWNSHIPGOVERNMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv, LAYOUT_FRAGMENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote, LAYOUT_FRAGMENTVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote_ranking, LAYOUT_FRAGMENTVOTERANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote_rules, LAYOUT_FRAGMENTVOTERULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_tel, LAYOUT_FRAGMENTWORKTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_top_incold, LAYOUT_HOMETOPINCOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_short_video_list, LAYOUT_ITEMSHORTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_menu, LAYOUT_LAYOUTBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_anchor, LAYOUT_LAYOUTHEADANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_send_message, LAYOUT_LAYOUTSENDMESSAGE);
    // layout_title maps to 138. The three title_bar layouts and layout_title_web follow with their
    // own numbers, and none of them shares a case with this one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title, LAYOUT_LAYOUTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar_back, LAYOUT_LAYOUTTITLEBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar_set, LAYOUT_LAYOUTTITLEBARSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar_text, LAYOUT_LAYOUTTITLEBARTEXT);
    // Last of the 142 puts. Each key here needs a constant above, a case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_web, LAYOUT_LAYOUTTITLEWEB);
  }

  /**
   * Lookup runs in two stages: the layout id becomes a local number, and then the view's tag must
   * equal the one string accepted for that number. For example, the id of activity_about with a
   * root view tagged "layout/activity_about_0" gives 1, case LAYOUT_ACTIVITYABOUT matches the tag,
   * and a new ActivityAboutBindingImpl is returned. An unknown id returns null without reading the
   * tag; a known id with a missing or different tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no constant equals 0, so a result of 0
    // means the id belongs to no layout in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is recognised, so views from layouts outside this table
      // are not required to carry a tag.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch with RuntimeException. Without this check, the
      // String.equals calls below would return false for null and the caller would instead get
      // IllegalArgumentException reporting "Received: null".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Every number 1 to 142 stored in the table has a case, and each
      // case either returns or throws, so no case falls through into the next one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // equals is called on the literal, not on the tag, so a tag that is not a String counts
          // as a mismatch instead of raising ClassCastException. The comparison is exact and case
          // sensitive.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message concatenates the tag, so a non-String tag shows its toString output. The
          // layout named in the message is the one expected from the id, not the one the tag may
          // belong to.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYANCHORDETAIL: {
          if ("layout/activity_anchor_detail_0".equals(tag)) {
            return new ActivityAnchorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_anchor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASKQUESTIONS: {
          if ("layout/activity_ask_questions_0".equals(tag)) {
            return new ActivityAskQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ask_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANNELMORE: {
          if ("layout/activity_channel_more_0".equals(tag)) {
            return new ActivityChannelMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_channel_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEDP: {
          if ("layout/activity_choose_dp_0".equals(tag)) {
            return new ActivityChooseDpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_dp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYLIFEDETAIL: {
          if ("layout/activity_city_life_detail_0".equals(tag)) {
            return new ActivityCityLifeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_life_detail is invalid. Received: " + tag);
        }
        // Reached with local number 7. The accepted tag has no underscore between city and life,
        // unlike the case for local number 6, so a view tagged layout/activity_city_life_detail_0
        // that arrives with this id lands on the throw below.
        case  LAYOUT_ACTIVITYCITYLIFE: {
          if ("layout/activity_citylife_0".equals(tag)) {
            return new ActivityCitylifeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_citylife is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCIVILIZATION: {
          if ("layout/activity_civilization_0".equals(tag)) {
            return new ActivityCivilizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_civilization is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUMNEWS: {
          if ("layout/activity_cloum_news_0".equals(tag)) {
            return new ActivityCloumNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloum_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODELOGIN: {
          if ("layout/activity_code_login_0".equals(tag)) {
            return new ActivityCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYDETAIL: {
          if ("layout/activity_country_detail_0".equals(tag)) {
            return new ActivityCountryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_detail is invalid. Received: " + tag);
        }
        // Tag equality is not prefix based. layout/activity_coupon_code_0 fails this test even
        // though activity_coupon is the start of that name, and it is accepted only in the case
        // for local number 13.
        case  LAYOUT_ACTIVITYCOUPON: {
          if ("layout/activity_coupon_0".equals(tag)) {
            return new ActivityCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONCODE: {
          if ("layout/activity_coupon_code_0".equals(tag)) {
            return new ActivityCouponCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONDETAIL: {
          if ("layout/activity_coupon_detail_0".equals(tag)) {
            return new ActivityCouponDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
        }
        // Reached with local number 15. The accepted tag ends in details_0, so a view tagged for
        // activity_coupon_detail that arrives with this id is rejected instead of being bound as
        // ActivityCouponDetailsBindingImpl.
        case  LAYOUT_ACTIVITYCOUPONDETAILS: {
          if ("layout/activity_coupon_details_0".equals(tag)) {
            return new ActivityCouponDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUNNEWS: {
          if ("layout/activity_cun_news_0".equals(tag)) {
            return new ActivityCunNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cun_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITUSERINFO: {
          if ("layout/activity_edit_user_info_0".equals(tag)) {
            return new ActivityEditUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERINVIT: {
          if ("layout/activity_enter_invit_0".equals(tag)) {
            return new ActivityEnterInvitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_invit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAZHI: {
          if ("layout/activity_fa_zhi_0".equals(tag)) {
            return new ActivityFaZhiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fa_zhi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // The tag for local number 21 adds a 2 before the _0 suffix. Views of activity_feedback
        // reach the case for 20 and views of activity_feedback2 reach this one, and each test
        // rejects the other's tag.
        case  LAYOUT_ACTIVITYFEEDBACK2: {
          if ("layout/activity_feedback2_0".equals(tag)) {
            return new ActivityFeedback2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOODSTAMPS: {
          if ("layout/activity_food_stamps_0".equals(tag)) {
            return new ActivityFoodStampsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_food_stamps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        // As with the feedback pair, the 2 sits before the _0 suffix in the tag, so
        // layout/activity_forget_password_0 and layout/activity_forget_password2_0 never satisfy
        // each other's test.
        case  LAYOUT_ACTIVITYFORGETPASSWORD2: {
          if ("layout/activity_forget_password2_0".equals(tag)) {
            return new ActivityForgetPassword2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOVERNMENT: {
          if ("layout/activity_government_0".equals(tag)) {
            return new ActivityGovernmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_government is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYPARTY: {
          if ("layout/activity_history_party_0".equals(tag)) {
            return new ActivityHistoryPartyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_party is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTPEOPLELIST: {
          if ("layout/activity_hot_people_list_0".equals(tag)) {
            return new ActivityHotPeopleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_people_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHUODONG: {
          if ("layout/activity_huo_dong_0".equals(tag)) {
            return new ActivityHuoDongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_huo_dong is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHUODONGDETAIL: {
          if ("layout/activity_huo_dong_detail_0".equals(tag)) {
            return new ActivityHuoDongDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_huo_dong_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALRULES: {
          if ("layout/activity_integral_rules_0".equals(tag)) {
            return new ActivityIntegralRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITATION: {
          if ("layout/activity_invitation_0".equals(tag)) {
            return new ActivityInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIFECIRCLEDETAIL: {
          if ("layout/activity_life_circle_detail_0".equals(tag)) {
            return new ActivityLifeCircleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_circle_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIFEVIDEOPLAY: {
          if ("layout/activity_life_video_play_0".equals(tag)) {
            return new ActivityLifeVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_life_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVELIST: {
          if ("layout/activity_live_list_0".equals(tag)) {
            return new ActivityLiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVELOOKBACK: {
          if ("layout/activity_live_look_back_0".equals(tag)) {
            return new ActivityLiveLookBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_look_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Local number 37. Like every case, this one constructs a new binding on each call and the
        // method keeps no cache, so two calls with the same view return two separate binding
        // objects.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREMEDIA: {
          if ("layout/activity_more_media_0".equals(tag)) {
            return new ActivityMoreMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVIE: {
          if ("layout/activity_movie_0".equals(tag)) {
            return new ActivityMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICLIST: {
          if ("layout/activity_music_list_0".equals(tag)) {
            return new ActivityMusicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYBIGPHOTO: {
          if ("layout/activity_my_bigphoto_0".equals(tag)) {
            return new ActivityMyBigphotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_bigphoto is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECT: {
          if ("layout/activity_my_collect_0".equals(tag)) {
            return new ActivityMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOMMENT: {
          if ("layout/activity_my_comment_0".equals(tag)) {
            return new ActivityMyCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOUPONS: {
          if ("layout/activity_my_coupons_0".equals(tag)) {
            return new ActivityMyCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFANS: {
          if ("layout/activity_my_fans_0".equals(tag)) {
            return new ActivityMyFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFOLLOWS: {
          if ("layout/activity_my_follows_0".equals(tag)) {
            return new ActivityMyFollowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_follows is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIKE: {
          if ("layout/activity_my_like_0".equals(tag)) {
            return new ActivityMyLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPHOTOLIST: {
          if ("layout/activity_my_photo_list_0".equals(tag)) {
            return new ActivityMyPhotoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_photo_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCLOUMTYPE: {
          if ("layout/activity_new_cloum_type_0".equals(tag)) {
            return new ActivityNewCloumTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_cloum_type is invalid. Received: " + tag);
        }
        // Local number 50. The tag layout/activity_news_0 does not match the tag of
        // activity_new_cloum_type (number 49), even though "new" starts both names.
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICIALPEOPLEDETAILS: {
          if ("layout/activity_official_people_details_0".equals(tag)) {
            return new ActivityOfficialPeopleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_people_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONDEMAND: {
          if ("layout/activity_on_demand_0".equals(tag)) {
            return new ActivityOnDemandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_demand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAPERLIST: {
          if ("layout/activity_paper_list_0".equals(tag)) {
            return new ActivityPaperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEOPLEQUERY: {
          if ("layout/activity_people_query_0".equals(tag)) {
            return new ActivityPeopleQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_people_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERFECT: {
          if ("layout/activity_perfect_0".equals(tag)) {
            return new ActivityPerfectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOWEBVIEW: {
          if ("layout/activity_photo_web_view_0".equals(tag)) {
            return new ActivityPhotoWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLICBLOG: {
          if ("layout/activity_public_blog_0".equals(tag)) {
            return new ActivityPublicBlogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_blog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLISHCIRCLE: {
          if ("layout/activity_publish_circle_0".equals(tag)) {
            return new ActivityPublishCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHCITYLIFE: {
          if ("layout/activity_push_city_life_0".equals(tag)) {
            return new ActivityPushCityLifeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_city_life is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHLIVE: {
          if ("layout/activity_push_live_0".equals(tag)) {
            return new ActivityPushLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHSHOT: {
          if ("layout/activity_push_shot_0".equals(tag)) {
            return new ActivityPushShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_shot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODENEWS: {
          if ("layout/activity_qr_code_news_0".equals(tag)) {
            return new ActivityQrCodeNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_code_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONS: {
          if ("layout/activity_questions_0".equals(tag)) {
            return new ActivityQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADIOPLAY: {
          if ("layout/activity_radio_play_0".equals(tag)) {
            return new ActivityRadioPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radio_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAMECONFIRM: {
          if ("layout/activity_real_name_confirm_0".equals(tag)) {
            return new ActivityRealNameConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name_confirm is invalid. Received: " + tag);
        }
        // Local number 66. The volunteers variant has its own case at 67, so this tag test accepts
        // only the plain register tag.
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERVOLUNTEERS: {
          if ("layout/activity_register_volunteers_0".equals(tag)) {
            return new ActivityRegisterVolunteersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_volunteers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUP: {
          if ("layout/activity_setup_0".equals(tag)) {
            return new ActivitySetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPPINGMALL: {
          if ("layout/activity_shopping_mall_0".equals(tag)) {
            return new ActivityShoppingMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shopping_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORTVIDEOPLAY: {
          if ("layout/activity_short_video_play_0".equals(tag)) {
            return new ActivityShortVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short_video_play is invalid. Received: " + tag);
        }
        // Local number 72. The exact test keeps activity_shot_detail views, whose tag only adds
        // _detail, out of this case.
        case  LAYOUT_ACTIVITYSHOT: {
          if ("layout/activity_shot_0".equals(tag)) {
            return new ActivityShotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOTDETAIL: {
          if ("layout/activity_shot_detail_0".equals(tag)) {
            return new ActivityShotDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shot_detail is invalid. Received: " + tag);
        }
        // Local number 74. activity_small_video and activity_small_video_list share a prefix but
        // map to different BindingImpl classes; the full tag decides which one is built.
        case  LAYOUT_ACTIVITYSMALLVIDEO: {
          if ("layout/activity_small_video_0".equals(tag)) {
            return new ActivitySmallVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_small_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSMALLVIDEOLIST: {
          if ("layout/activity_small_video_list_0".equals(tag)) {
            return new ActivitySmallVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_small_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEAK: {
          if ("layout/activity_speak_0".equals(tag)) {
            return new ActivitySpeakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIAL: {
          if ("layout/activity_special_0".equals(tag)) {
            return new ActivitySpecialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_special is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIBELIST: {
          if ("layout/activity_subscribe_list_0".equals(tag)) {
            return new ActivitySubscribeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTIONDETAIL: {
          if ("layout/activity_suggestion_detail_0".equals(tag)) {
            return new ActivitySuggestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLIVELIST: {
          if ("layout/activity_tab_live_list_0".equals(tag)) {
            return new ActivityTabLiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tab_live_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKCENTER: {
          if ("layout/activity_task_center_0".equals(tag)) {
            return new ActivityTaskCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHREECHECKPHONE: {
          if ("layout/activity_three_check_phone_0".equals(tag)) {
            return new ActivityThreeCheckPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMESHIFT: {
          if ("layout/activity_time_shift_0".equals(tag)) {
            return new ActivityTimeShiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_shift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOILETS: {
          if ("layout/activity_toilets_0".equals(tag)) {
            return new ActivityToiletsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_toilets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOWNSHIP: {
          if ("layout/activity_town_ship_0".equals(tag)) {
            return new ActivityTownShipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_town_ship is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELFOOD: {
          if ("layout/activity_travel_food_0".equals(tag)) {
            return new ActivityTravelFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_food is invalid. Received: " + tag);
        }
        // Local number 87, the lowest in the tv group. Its tag contains pay_history with
        // underscores, unlike the tvpayment tags in the cases that follow.
        case  LAYOUT_ACTIVITYTVPAYHISTORY: {
          if ("layout/activity_tv_pay_history_0".equals(tag)) {
            return new ActivityTvPayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_pay_history is invalid. Received: " + tag);
        }
        // This case carries 88 but sits before the cases for 89 to 92. The order of case labels
        // does not affect which one matches, because a switch dispatches on the value.
        case  LAYOUT_ACTIVITYTVPLAY: {
          if ("layout/activity_tv_play_0".equals(tag)) {
            return new ActivityTvPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv_play is invalid. Received: " + tag);
        }
        // The four payment cases differ only in the digit in the tag and the class name. A view
        // tagged layout/activity_tvpayment1_0 that arrives with the id of activity_tvpayment2
        // reaches the case for 90 and throws.
        case  LAYOUT_ACTIVITYTVPAYMENT1: {
          if ("layout/activity_tvpayment1_0".equals(tag)) {
            return new ActivityTvpayment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tvpayment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVPAYMENT2: {
          if ("layout/activity_tvpayment2_0".equals(tag)) {
            return new ActivityTvpayment2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tvpayment2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVPAYMENT3: {
          if ("layout/activity_tvpayment3_0".equals(tag)) {
            return new ActivityTvpayment3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tvpayment3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTVPAYMENT4: {
          if ("layout/activity_tvpayment4_0".equals(tag)) {
            return new ActivityTvpayment4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tvpayment4 is invalid. Received: " + tag);
        }
        // Local number 93, the first value after the payment group. Its tag has no underscore
        // after tv, like the payment tags and unlike tv_play and tv_pay_history.
        case  LAYOUT_ACTIVITYTVSERIES: {
          if ("layout/activity_tvseries_0".equals(tag)) {
            return new ActivityTvseriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tvseries is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERAGREEMENT: {
          if ("layout/activity_user_agreement_0".equals(tag)) {
            return new ActivityUserAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOWEBVIEW: {
          if ("layout/activity_video_web_view_0".equals(tag)) {
            return new ActivityVideoWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVILLAGENEWS: {
          if ("layout/activity_village_news_0".equals(tag)) {
            return new ActivityVillageNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_village_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOTE: {
          if ("layout/activity_vote_0".equals(tag)) {
            return new ActivityVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vote is invalid. Received: " + tag);
        }
        // Local number 99 is handled before 100 below, mirroring the name order. activity_web_view
        // and activity_webshop tags differ right after "web".
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBSHOP: {
          if ("layout/activity_webshop_0".equals(tag)) {
            return new ActivityWebshopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webshop is invalid. Received: " + tag);
        }
        // Local number 101, the last activity case. The fragment cases that follow start at 102.
        case  LAYOUT_ACTIVITYWONDERFULCITY: {
          if ("layout/activity_wonderful_city_0".equals(tag)) {
            return new ActivityWonderfulCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wonderful_city is invalid. Received: " + tag);
        }
        // First fragment case, number 102. Fragment layouts go through the same tag check as
        // activities: an exact "layout/<name>_0" string or an exception.
        case  LAYOUT_FRAGMENTBUSINESS: {
          if ("layout/fragment_business_0".equals(tag)) {
            return new FragmentBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCITYLIFE: {
          if ("layout/fragment_city_life_0".equals(tag)) {
            return new FragmentCityLifeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_city_life is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRY: {
          if ("layout/fragment_country_0".equals(tag)) {
            return new FragmentCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country is invalid. Received: " + tag);
        }
        // Local number 105. The tag layout/fragment_county_0 differs from fragment_country's by
        // one letter, and fragment_county_other (106) has its own case, so none of the three
        // accepts another's view.
        case  LAYOUT_FRAGMENTCOUNTY: {
          if ("layout/fragment_county_0".equals(tag)) {
            return new FragmentCountyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_county is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTYOTHER: {
          if ("layout/fragment_county_other_0".equals(tag)) {
            return new FragmentCountyOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_county_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPARTMENT: {
          if ("layout/fragment_department_0".equals(tag)) {
            return new FragmentDepartmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_department is invalid. Received: " + tag);
        }
        // Local number 108. This fragment tag spells fazhi without an underscore, while the
        // activity case for 19 expects fa_zhi.
        case  LAYOUT_FRAGMENTFAZHI: {
          if ("layout/fragment_fazhi_0".equals(tag)) {
            return new FragmentFazhiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fazhi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOOD: {
          if ("layout/fragment_food_0".equals(tag)) {
            return new FragmentFoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_food is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOVERNMENT: {
          if ("layout/fragment_government_0".equals(tag)) {
            return new FragmentGovernmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_government is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVELIST: {
          if ("layout/fragment_live_list_0".equals(tag)) {
            return new FragmentLiveListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIA: {
          if ("layout/fragment_media_0".equals(tag)) {
            return new FragmentMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVIE: {
          if ("layout/fragment_movie_0".equals(tag)) {
            return new FragmentMovieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_movie is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICOPERA: {
          if ("layout/fragment_music_opera_0".equals(tag)) {
            return new FragmentMusicOperaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_opera is invalid. Received: " + tag);
        }
        // Local number 118. fragment_my is a short name but is matched in full, so tags such as
        // layout/fragment_music_0 never satisfy it.
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETMEDIA: {
          if ("layout/fragment_net_media_0".equals(tag)) {
            return new FragmentNetMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICE: {
          if ("layout/fragment_notice_0".equals(tag)) {
            return new FragmentNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFICIALPEOPLE: {
          if ("layout/fragment_official_people_0".equals(tag)) {
            return new FragmentOfficialPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_official_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPEOPLEQUERY: {
          if ("layout/fragment_people_query_0".equals(tag)) {
            return new FragmentPeopleQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_people_query is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOLICY: {
          if ("layout/fragment_policy_0".equals(tag)) {
            return new FragmentPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICE: {
          if ("layout/fragment_service_0".equals(tag)) {
            return new FragmentServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEO: {
          if ("layout/fragment_short_video_0".equals(tag)) {
            return new FragmentShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
        }
        // Local number 126. The tag, class and message all use suggestione as it stands,
        // consistent with the table key in InnerLayoutIdLookup.
        case  LAYOUT_FRAGMENTSUGGESTIONE: {
          if ("layout/fragment_suggestione_0".equals(tag)) {
            return new FragmentSuggestioneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggestione is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOWNSHIPGOVERNMENT: {
          if ("layout/fragment_township_government_0".equals(tag)) {
            return new FragmentTownshipGovernmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_township_government is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTV: {
          if ("layout/fragment_tv_0".equals(tag)) {
            return new FragmentTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv is invalid. Received: " + tag);
        }
        // Local number 129. fragment_vote_ranking (130) and fragment_vote_rules (131) have
        // separate cases, so this test accepts only the plain vote tag.
        case  LAYOUT_FRAGMENTVOTE: {
          if ("layout/fragment_vote_0".equals(tag)) {
            return new FragmentVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOTERANKING: {
          if ("layout/fragment_vote_ranking_0".equals(tag)) {
            return new FragmentVoteRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vote_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOTERULES: {
          if ("layout/fragment_vote_rules_0".equals(tag)) {
            return new FragmentVoteRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vote_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKTEL: {
          if ("layout/fragment_work_tel_0".equals(tag)) {
            return new FragmentWorkTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_tel is invalid. Received: " + tag);
        }
        // Local number 133, the first of the layouts outside the activity_ and fragment_ groups.
        // The tag follows the same "layout/<name>_0" pattern.
        case  LAYOUT_HOMETOPINCOLD: {
          if ("layout/home_top_incold_0".equals(tag)) {
            return new HomeTopIncoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_top_incold is invalid. Received: " + tag);
        }
        // Local number 134. This layout is distinct from fragment_short_video (125) and
        // activity_short_video_play (71), and each has its own tag and class.
        case  LAYOUT_ITEMSHORTVIDEOLIST: {
          if ("layout/item_short_video_list_0".equals(tag)) {
            return new ItemShortVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_short_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMMENU: {
          if ("layout/layout_bottom_menu_0".equals(tag)) {
            return new LayoutBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADANCHOR: {
          if ("layout/layout_head_anchor_0".equals(tag)) {
            return new LayoutHeadAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_head_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSENDMESSAGE: {
          if ("layout/layout_send_message_0".equals(tag)) {
            return new LayoutSendMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_send_message is invalid. Received: " + tag);
        }
        // Local number 138. The title_bar layouts and layout_title_web each have their own case,
        // so their tags fail this exact comparison.
        case  LAYOUT_LAYOUTTITLE: {
          if ("layout/layout_title_0".equals(tag)) {
            return new LayoutTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARBACK: {
          if ("layout/layout_title_bar_back_0".equals(tag)) {
            return new LayoutTitleBarBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar_back is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARSET: {
          if ("layout/layout_title_bar_set_0".equals(tag)) {
            return new LayoutTitleBarSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar_set is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARTEXT: {
          if ("layout/layout_title_bar_text_0".equals(tag)) {
            return new LayoutTitleBarTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar_text is invalid. Received: " + tag);
        }
        // Last case, number 142. Adding a layout means a constant above 142, a case here, a put in
        // each of the two tables, and an import for the BindingImpl class.
        case  LAYOUT_LAYOUTTITLEWEB: {
          if ("layout/layout_title_web_0".equals(tag)) {
            return new LayoutTitleWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_web is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not found in INTERNAL_LAYOUT_ID_LOOKUP, because for a known id
    // every case either returns a binding or throws. The caller therefore receives null for ids
    // this mapper does not know.
    return null;
  }

  /**
   * Handles a layout whose content arrives as several root views. The array is checked for null
   * and emptiness, and for a known id the first view must carry a tag. After that the method
   * returns null in every case, so no layout in this mapper yields a binding through this
   * overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read. A null array would throw NullPointerException and an empty
    // one ArrayIndexOutOfBoundsException; both return null instead.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same SparseIntArray as the single-view overload, so 0 again means the id is unknown
    // and the tag is not inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined, and its value is not compared with any string.
      // The only check made here is that the tag is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same exception type and message as the single-view overload, so a missing tag on a known
        // layout fails the same way through either entry point.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * The reverse of getDataBinder: a tag string gives back the layout id. For example,
   * "layout/activity_main_0" yields R.layout.activity_main, which getDataBinder turns into 37
   * before accepting that same tag. Unknown or null tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup means a null tag never touches InnerLayoutIdLookup, so it does
    // not trigger that class's 142-entry initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, which the JVM completes
    // before any thread reads the map. Later calls go straight to the HashMap lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed before unboxing. Returning a null Integer directly as int would
    // throw NullPointerException, so unknown tags such as "layout/unknown_0" yield 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local BR number to its name. Only 0 is defined, giving "_all"; any other number, for
   * example 5, gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its one-entry array. The result is
    // returned unchanged, including null for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding exactly one other mapper, the DataBinderMapperImpl
   * from androidx.databinding.library.baseAdapters. A caller that changes the list does not affect
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because that class has the same simple name as this
    // one, so an import would clash with this class's own name. A new instance is created on each
    // call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class for the BR-name table. Java initializes a nested class on first use, so the
   * SparseArray is filled only when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 fits the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 is the only entry, so convertBrIdToString resolves 0 and nothing else.
      sKeys.put(0, "_all");
    }
  }

  /**
   * A holder for the tag-to-layout-id table used by getLayoutId. Its keys must equal, character
   * for character, the strings tested in getDataBinder's cases, or the two directions of lookup
   * disagree.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, a HashMap sized from 142 rounds up to 256 buckets with
     * a resize threshold of 192, so all 142 puts below complete without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(142);

    static {
      // Same string as the test in case LAYOUT_ACTIVITYABOUT, so
      // getLayoutId("layout/activity_about_0") returns the id that getDataBinder maps to 1 and
      // then accepts with this tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_anchor_detail_0", R.layout.activity_anchor_detail);
      sKeys.put("layout/activity_ask_questions_0", R.layout.activity_ask_questions);
      sKeys.put("layout/activity_channel_more_0", R.layout.activity_channel_more);
      sKeys.put("layout/activity_choose_dp_0", R.layout.activity_choose_dp);
      // The two city entries map to distinct resources. Swapping their values would make
      // getLayoutId return an id whose case rejects the very tag that produced it.
      sKeys.put("layout/activity_city_life_detail_0", R.layout.activity_city_life_detail);
      sKeys.put("layout/activity_citylife_0", R.layout.activity_citylife);
      sKeys.put("layout/activity_civilization_0", R.layout.activity_civilization);
      sKeys.put("layout/activity_cloum_news_0", R.layout.activity_cloum_news);
      sKeys.put("layout/activity_code_login_0", R.layout.activity_code_login);
      sKeys.put("layout/activity_country_detail_0", R.layout.activity_country_detail);
      sKeys.put("layout/activity_coupon_0", R.layout.activity_coupon);
      sKeys.put("layout/activity_coupon_code_0", R.layout.activity_coupon_code);
      sKeys.put("layout/activity_coupon_detail_0", R.layout.activity_coupon_detail);
      // A HashMap key is matched by full equals, so "layout/activity_coupon_detail_0" and
      // "layout/activity_coupon_details_0" are independent entries and neither lookup can return
      // the other's id.
      sKeys.put("layout/activity_coupon_details_0", R.layout.activity_coupon_details);
      sKeys.put("layout/activity_cun_news_0", R.layout.activity_cun_news);
      sKeys.put("layout/activity_edit_user_info_0", R.layout.activity_edit_user_info);
      sKeys.put("layout/activity_enter_invit_0", R.layout.activity_enter_invit);
      sKeys.put("layout/activity_fa_zhi_0", R.layout.activity_fa_zhi);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_feedback2_0", R.layout.activity_feedback2);
      sKeys.put("layout/activity_food_stamps_0", R.layout.activity_food_stamps);
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_forget_password2_0", R.layout.activity_forget_password2);
      sKeys.put("layout/activity_government_0", R.layout.activity_government);
      sKeys.put("layout/activity_history_party_0", R.layout.activity_history_party);
      sKeys.put("layout/activity_hot_people_list_0", R.layout.activity_hot_people_list);
      sKeys.put("layout/activity_huo_dong_0", R.layout.activity_huo_dong);
      sKeys.put("layout/activity_huo_dong_detail_0", R.layout.activity_huo_dong_detail);
      sKeys.put("layout/activity_integral_rules_0", R.layout.activity_integral_rules);
      sKeys.put("layout/activity_invitation_0", R.layout.activity_invitation);
      sKeys.put("layout/activity_life_circle_detail_0", R.layout.activity_life_circle_detail);
      sKeys.put("layout/activity_life_video_play_0", R.layout.activity_life_video_play);
      sKeys.put("layout/activity_live_list_0", R.layout.activity_live_list);
      sKeys.put("layout/activity_live_look_back_0", R.layout.activity_live_look_back);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_more_media_0", R.layout.activity_more_media);
      sKeys.put("layout/activity_movie_0", R.layout.activity_movie);
      sKeys.put("layout/activity_music_list_0", R.layout.activity_music_list);
      sKeys.put("layout/activity_my_bigphoto_0", R.layout.activity_my_bigphoto);
      sKeys.put("layout/activity_my_collect_0", R.layout.activity_my_collect);
      sKeys.put("layout/activity_my_comment_0", R.layout.activity_my_comment);
      sKeys.put("layout/activity_my_coupons_0", R.layout.activity_my_coupons);
      sKeys.put("layout/activity_my_fans_0", R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_follows_0", R.layout.activity_my_follows);
      sKeys.put("layout/activity_my_like_0", R.layout.activity_my_like);
      sKeys.put("layout/activity_my_photo_list_0", R.layout.activity_my_photo_list);
      sKeys.put("layout/activity_new_cloum_type_0", R.layout.activity_new_cloum_type);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_official_people_details_0", R.layout.activity_official_people_details);
      sKeys.put("layout/activity_on_demand_0", R.layout.activity_on_demand);
      sKeys.put("layout/activity_paper_list_0", R.layout.activity_paper_list);
      sKeys.put("layout/activity_people_query_0", R.layout.activity_people_query);
      sKeys.put("layout/activity_perfect_0", R.layout.activity_perfect);
      sKeys.put("layout/activity_photo_web_view_0", R.layout.activity_photo_web_view);
      sKeys.put("layout/activity_public_blog_0", R.layout.activity_public_blog);
      sKeys.put("layout/activity_publish_circle_0", R.layout.activity_publish_circle);
      sKeys.put("layout/activity_push_city_life_0", R.layout.activity_push_city_life);
      sKeys.put("layout/activity_push_live_0", R.layout.activity_push_live);
      sKeys.put("layout/activity_push_shot_0", R.layout.activity_push_shot);
      sKeys.put("layout/activity_qr_code_news_0", R.layout.activity_qr_code_news);
      sKeys.put("layout/activity_questions_0", R.layout.activity_questions);
      sKeys.put("layout/activity_radio_play_0", R.layout.activity_radio_play);
      sKeys.put("layout/activity_real_name_confirm_0", R.layout.activity_real_name_confirm);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_register_volunteers_0", R.layout.activity_register_volunteers);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_setup_0", R.layout.activity_setup);
      sKeys.put("layout/activity_shopping_mall_0", R.layout.activity_shopping_mall);
      sKeys.put("layout/activity_short_video_play_0", R.layout.activity_short_video_play);
      sKeys.put("layout/activity_shot_0", R.layout.activity_shot);
      sKeys.put("layout/activity_shot_detail_0", R.layout.activity_shot_detail);
      sKeys.put("layout/activity_small_video_0", R.layout.activity_small_video);
      sKeys.put("layout/activity_small_video_list_0", R.layout.activity_small_video_list);
      sKeys.put("layout/activity_speak_0", R.layout.activity_speak);
      sKeys.put("layout/activity_special_0", R.layout.activity_special);
      sKeys.put("layout/activity_subscribe_list_0", R.layout.activity_subscribe_list);
      sKeys.put("layout/activity_suggestion_detail_0", R.layout.activity_suggestion_detail);
      sKeys.put("layout/activity_tab_live_list_0", R.layout.activity_tab_live_list);
      sKeys.put("layout/activity_task_center_0", R.layout.activity_task_center);
      sKeys.put("layout/activity_three_check_phone_0", R.layout.activity_three_check_phone);
      sKeys.put("layout/activity_time_shift_0", R.layout.activity_time_shift);
      sKeys.put("layout/activity_toilets_0", R.layout.activity_toilets);
      sKeys.put("layout/activity_town_ship_0", R.layout.activity_town_ship);
      sKeys.put("layout/activity_travel_food_0", R.layout.activity_travel_food);
      sKeys.put("layout/activity_tv_pay_history_0", R.layout.activity_tv_pay_history);
      // Unlike the SparseIntArray above, this table holds no local numbers. The tag maps straight
      // to the resource value, and getDataBinder then converts that to 88.
      sKeys.put("layout/activity_tv_play_0", R.layout.activity_tv_play);
      sKeys.put("layout/activity_tvpayment1_0", R.layout.activity_tvpayment1);
      sKeys.put("layout/activity_tvpayment2_0", R.layout.activity_tvpayment2);
      sKeys.put("layout/activity_tvpayment3_0", R.layout.activity_tvpayment3);
      sKeys.put("layout/activity_tvpayment4_0", R.layout.activity_tvpayment4);
      sKeys.put("layout/activity_tvseries_0", R.layout.activity_tvseries);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_video_web_view_0", R.layout.activity_video_web_view);
      sKeys.put("layout/activity_village_news_0", R.layout.activity_village_news);
      sKeys.put("layout/activity_vote_0", R.layout.activity_vote);
      // Insertion order in a HashMap has no effect on lookups. These puts follow name order only
      // to line up with the static block above.
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_webshop_0", R.layout.activity_webshop);
      sKeys.put("layout/activity_wonderful_city_0", R.layout.activity_wonderful_city);
      sKeys.put("layout/fragment_business_0", R.layout.fragment_business);
      sKeys.put("layout/fragment_city_life_0", R.layout.fragment_city_life);
      sKeys.put("layout/fragment_country_0", R.layout.fragment_country);
      // The fragment_county key differs from fragment_country's by one letter. HashMap compares
      // whole strings, so the two never collide into the same answer.
      sKeys.put("layout/fragment_county_0", R.layout.fragment_county);
      sKeys.put("layout/fragment_county_other_0", R.layout.fragment_county_other);
      sKeys.put("layout/fragment_department_0", R.layout.fragment_department);
      sKeys.put("layout/fragment_fazhi_0", R.layout.fragment_fazhi);
      sKeys.put("layout/fragment_food_0", R.layout.fragment_food);
      sKeys.put("layout/fragment_government_0", R.layout.fragment_government);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_index_0", R.layout.fragment_index);
      sKeys.put("layout/fragment_live_list_0", R.layout.fragment_live_list);
      sKeys.put("layout/fragment_media_0", R.layout.fragment_media);
      sKeys.put("layout/fragment_movie_0", R.layout.fragment_movie);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_music_opera_0", R.layout.fragment_music_opera);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_net_media_0", R.layout.fragment_net_media);
      sKeys.put("layout/fragment_notice_0", R.layout.fragment_notice);
      sKeys.put("layout/fragment_official_people_0", R.layout.fragment_official_people);
      sKeys.put("layout/fragment_people_query_0", R.layout.fragment_people_query);
      sKeys.put("layout/fragment_policy_0", R.layout.fragment_policy);
      sKeys.put("layout/fragment_service_0", R.layout.fragment_service);
      sKeys.put("layout/fragment_short_video_0", R.layout.fragment_short_video);
      sKeys.put("layout/fragment_suggestione_0", R.layout.fragment_suggestione);
      sKeys.put("layout/fragment_township_government_0", R.layout.fragment_township_government);
      sKeys.put("layout/fragment_tv_0", R.layout.fragment_tv);
      sKeys.put("layout/fragment_vote_0", R.layout.fragment_vote);
      sKeys.put("layout/fragment_vote_ranking_0", R.layout.fragment_vote_ranking);
      sKeys.put("layout/fragment_vote_rules_0", R.layout.fragment_vote_rules);
      sKeys.put("layout/fragment_work_tel_0", R.layout.fragment_work_tel);
      sKeys.put("layout/home_top_incold_0", R.layout.home_top_incold);
      sKeys.put("layout/item_short_video_list_0", R.layout.item_short_video_list);
      sKeys.put("layout/layout_bottom_menu_0", R.layout.layout_bottom_menu);
      sKeys.put("layout/layout_head_anchor_0", R.layout.layout_head_anchor);
      sKeys.put("layout/layout_send_message_0", R.layout.layout_send_message);
      // layout_title and the four title_* keys below are separate entries. A tag for one of the
      // title_bar layouts never resolves to layout_title.
      sKeys.put("layout/layout_title_0", R.layout.layout_title);
      sKeys.put("layout/layout_title_bar_back_0", R.layout.layout_title_bar_back);
      sKeys.put("layout/layout_title_bar_set_0", R.layout.layout_title_bar_set);
      sKeys.put("layout/layout_title_bar_text_0", R.layout.layout_title_bar_text);
      // Last of the 142 entries. A put with a key already present would replace its value, so a
      // repeated tag would leave only the later layout reachable through getLayoutId.
      sKeys.put("layout/layout_title_web_0", R.layout.layout_title_web);
    }
  }
}

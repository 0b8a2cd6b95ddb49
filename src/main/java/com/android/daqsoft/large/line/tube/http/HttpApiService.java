/*
 * Declares the app's HTTP endpoints as a Retrofit interface, covering questionnaire plans and
 * audits, login support, notices, complaints, emergency events, guide and enforcement team lists,
 * reports and sign-in. Retrofit builds the implementation, so each method only describes one
 * request: its verb, its path, and where each argument goes (query string, form field, multipart
 * part, path segment or full URL). Most calls return an RxJava Observable of BaseResponse wrapping
 * a typed entity. Those requests run when the Observable is subscribed. A few calls return a raw
 * Call<ResponseBody> that the caller executes and parses itself. Methods taking @Url ignore the
 * base URL and hit the exact address passed in.
 */
package com.android.daqsoft.large.line.tube.http;

import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintDetailsEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.ComplaintEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.ConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.EnforceReportDetailsEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportDetailsEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.GuideReportEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.NoticeReportEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamConditionEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawMineCountEntity;
import com.android.daqsoft.large.line.tube.enforce.entity.TeamLawMineCreateEntity;
import com.android.daqsoft.large.line.tube.guide.entity.DetailNote;
import com.android.daqsoft.large.line.tube.guide.entity.DetailReport;
import com.android.daqsoft.large.line.tube.guide.entity.EmergencyDetailsEntity;
import com.android.daqsoft.large.line.tube.guide.entity.EmergencyEntity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideCommentEntity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideEvaluate;
import com.android.daqsoft.large.line.tube.guide.entity.GuideMineInfoCountEntity;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamListEty;
import com.android.daqsoft.large.line.tube.guide.entity.GuideTeamMsgEty;
import com.android.daqsoft.large.line.tube.guide.entity.LookAllBean;
import com.android.daqsoft.large.line.tube.guide.entity.SignStatus;
import com.android.daqsoft.large.line.tube.guide.entity.ZxingBean;
import com.android.daqsoft.large.line.tube.login.entity.ProjectAreaEntity;
import com.android.daqsoft.large.line.tube.login.entity.UserRoleEntity;
import com.android.daqsoft.large.line.tube.manager.entity.NoticeDetailsEntity;
import com.android.daqsoft.large.line.tube.manager.entity.NoticeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.AuditStatusEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.CountQuestionEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionDetailsEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionListEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanAddressEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanDetailsEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionPlanEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionTypeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.QuestionUserEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.RetreatEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.SurveyCountHomeEntity;
import com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity.YearEntity;
import com.android.daqsoft.large.line.tube.travelagency.TeamplateDetailInfo;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit resolves a path that starts with "/" against the host root of the base URL, so any path
 * segment in the base URL is dropped for those endpoints. The upload path "upload" has no leading
 * slash, so it is appended to the base URL's own path. Because interface fields are implicitly
 * public static final, REQUESTMAP is one map object shared by every service built from this
 * interface. Its reference cannot change, but its entries can.
 */
public interface HttpApiService {
    //请求协议信息
    HashMap<String, String> REQUESTMAP = new HashMap<>();

    /**
     * 获取文旅通信息
     * @return
     */
    @GET("/rest/pattern/query-all")
    Call<ResponseBody> getPatternInfo();
    /**
     * 获取文旅通信息
     * @return
     */
    @GET
    Call<ResponseBody> getGuideNo(@Url String url);
    /**
     * 版本更新
     * @return
     */
    @GET
    Call<ResponseBody> checkVersion(@Url String url,
                                    @Query("AppId") String appId,
                                    @Query("Method") String Method,
                                    @Query("token") String token,
                                    @Query("AppType") String AppType,
                                    @Query("VersionCode") String VersionCode
    );
    /**
     * Sends a parameterless GET to /rest/countQuestionnaire and emits the body wrapped as
     * BaseResponse<CountQuestionEntity>. Nothing goes over the network until the returned
     * Observable is subscribed, and each new subscription sends the request again.
     */
    @GET("/rest/countQuestionnaire")
    Observable<BaseResponse<CountQuestionEntity>> getCountQuestionnaire();

    /**
     * 问卷首页统计
     * @return
     */
    @GET("/rest/countHome")
    Observable<BaseResponse<SurveyCountHomeEntity>> getSurveyCountHome();

    /**
     * 监督问卷详情
     * @param searchType 搜索类型（多数情况都是 name ）
     * @param search 搜索条件
     * @param infoId 问卷id 信息id
     * @param size 条数
     * @param page 分页
     * @return
     */
    @GET("/rest/supervisorQuestionnaireList")
    Observable<BaseResponse<QuestionDetailsEntity>> getQuestionDetails(@Query("status") String searchType, @Query("code") String search,
                                                                     @Query("infoId") int infoId, @Query("pageSize") int size,
                                                                     @Query("currPage") int page,
                                                                     @Query("region") int region,
                                                                     @Query("planCode") String planCode
    );

    /**
     * 获取修改升级以及年份监督员问卷
     * @param url 接口路径
     * @param search 搜索
     * @param code 计划编号
     * @param pageSize 条数
     * @param currPage 分页
     * @return
     */
    @GET("/rest/{url}")
    Observable<BaseResponse<QuestionPlanDetailsEntity>> getQuestionSupervisorInfoList(@Path("url") String url,@Query("name") String search,
                                                                                      @Query("code") String code, @Query("pageSize") int pageSize,
                                                                                      @Query("currPage") int currPage);

    /**
     * 获取问卷订单信息
     * @param type 类型
     * @param search 搜索条件
     * @param size 条数
     * @param page 分页
     * @return
     */
    @GET("/rest/planList")
    Observable<BaseResponse<QuestionListEntity>> getQuestionListData(@Query("currPage") int page, @Query("pageSize") int size,
                                                               @Query("type") String type, @Query("name") String search);

    /**
     * 获取计划地址
     * @param code id信息
     * @param size 条数
     * @param page 分页
     * @return
     */
    @GET("/rest/planInfoList")
    Observable<BaseResponse<QuestionPlanAddressEntity>> getPlanInfoAddress(@Query("code") String code, @Query("pageSize") int size,
                                                                      @Query("currPage") int page);

    /**
     * 获取审核状态
     * @return
     */
    @GET("/rest/getAuditStatus")
    Observable<BaseResponse<QuestionTypeEntity>> getQuestionAuditStatus();

    /**
     * 获取问卷状态类型
     * @return
     */
    @GET("/rest/planTypeList")
    Observable<BaseResponse<QuestionTypeEntity>> getQuestionPlanTypeList();

    /**
     * 获取年份监督员
     * @param role 角色
     * @return
     */
    @GET("/rest/getSupervisorYear")
    Observable<BaseResponse<YearEntity>> getQuestionYear(@Query("role") String role);

    /**
     * 获取问卷数据
     * @param name 用户名
     * @param planId 计划id
     * @param size 条数
     * @param page 分页
     * @return
     */
    @GET("/rest/getClaimsmanList")
    Observable<BaseResponse<QuestionUserEntity>> getQuestionUser(@Query("name") String name, @Query("planId") int planId,
                                                          @Query("pageSize") int size, @Query("currPage") int page,
                                                          @Query("role") String role
    );

    /**
     * 保存问卷信息
     * @return
     */
    @POST("/rest/saveQuestionnaire")
    @FormUrlEncoded
    Observable<BaseResponse<AuditStatusEntity>> saveQuestionData(@FieldMap Map<String,String> map);

    /**
     * 绑定查看获取问卷信息
     * @return
     */
    @GET("/rest/getQuestionnaire")
    Call<ResponseBody> getQuestionData(@Query("id") String id);

    /**
     * 编辑查看获取问卷信息
     * @return
     */
    @GET("/rest/editQuestionnaire")
    Call<ResponseBody> editQuestion(@Query("code") String code, @Query("type") String type);

    /**
     * 获取撤借信息
     * @param currPage 分页
     * @param pageSize 条数
     * @param name 搜索条件
     * @param types
     * @param url
     * @return
     */
    @GET("/rest/{url}")
    Observable<BaseResponse<RetreatEntity>> getRetreatQuestion(@Path("url") String url, @Query("pageSize") int pageSize, @Query("currPage") int currPage,
                                                             @Query("name") String name, @Query("code") String types);

    /**
     * 获取审核列表
     * @param type 搜索条件
     * @param name 编号
     * @param role 角色
     * @param page 分页
     * @param size 条数
     * @return
     */
    @GET("/rest/notAuditList")
    Observable<BaseResponse<RetreatEntity>> getQuestionNotAuditList(@Query("type") String type, @Query("name") String name, @Query("currPage") int page,
                                                                    @Query("pageSize") int size, @Query("role") String role
    );

    /**
     * The value of url is inserted as a path segment after "/rest/". Retrofit URL-encodes path
     * values by default, so a value containing "/" is sent as one encoded segment rather than as
     * nested paths. Pass only the final endpoint name.
     */
    @GET("/rest/{url}")
    Observable<BaseResponse<RetreatEntity>> getSurveyList(@Path("url") String url, @Query("name") String name, @Query("pageSize") int size,
                                                         @Query("currPage") int page, @Query("code") String code);

    /**
     * 获取申请撤借问卷
     * @param name 搜索条件
     * @param status 状态
     * @param year 查询日期
     * @param page 分页
     * @param size 条数
     * @return
     */
    @GET("/rest/supervisorPlanList")
    Observable<BaseResponse<QuestionPlanEntity>> getQuestionPlanList(@Query("name") String name, @Query("status") String status,
                                                                       @Query("year") String year, @Query("currPage") int page,
                                                                       @Query("pageSize") int size
    );

    /**
     * 保存人员
     * @return
     */
    @GET("/rest/savePersonnel")
    Observable<BaseResponse<AuditStatusEntity>> saveQuestionPerson(@Query("role") String role, @Query("planId") int planId,
                                                                  @Query("ids") String ids
    );

    /**
     *
     * @param reason
     * @param operate
     * @param code
     * @param role
     * @return
     */
    @GET("/rest/supervisorAudit")
    Observable<BaseResponse<AuditStatusEntity>> auditQuestionSupervisor(@Query("reason") String reason, @Query("operate") String operate, @Query("code") String code,
                                                                        @Query("role") String role
    );
    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST("upload")
    Observable<UpImgEntity> upImg(@Part List<MultipartBody.Part> file);

    /**
     * 下载
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

    /**
     * 登录角色和菜单
     *
     * @return
     */
    @GET("/rest/rolesAndMenus")
    Observable<BaseResponse<UserRoleEntity>> getUserRoleMenu();

    /**
     * 归属地列表
     */
    @GET
    Observable<BaseResponse<ProjectAreaEntity>> getProjectAreaList(@Url String url);

    /**
     * 验证码验证
     *
     * @param code
     * @param phone
     * @return
     */
    @POST("/api/checkVerificationCode?phone=")
    Observable<BaseResponse> checkVerificationCode(@Query("code") String code, @Query("phone") String phone);

    /**
     * 修改密码
     *
     * @param code
     * @param pwd
     * @param userId
     * @param oldPhone
     * @return
     */
    @POST("/rest/modifyPassword")
    @FormUrlEncoded
    Observable<BaseResponse> modifyPwd(@Field("code") String code, @Field("password") String pwd, @Query("account") String userId, @Query("phone") String oldPhone);

    /**
     * 修改手机号
     *
     * @param code
     * @param phone
     * @param userId
     * @return
     */
    @POST("/rest/modifyPhone")
    Observable<BaseResponse> modifyPhone(@Query("code") String code, @Query("phone") String phone, @Query("account") String userId);


    /**
     * 获取图片url
     *
     * @return
     */
    @GET("/api/logoAndBanner")
    Observable<String> getBanner();

    /**
     * 获取地址信息
     *
     * @return
     */
    @GET("/rest/region/all")
    Call<ResponseBody> getAddressInfo();


    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    @GET("/api/verificationCode?phone=")
    Observable<BaseResponse> verificationCode(@Query("phone") String phone);


    /**
     * 公告
     *
     * @param title
     * @param pageSize
     * @param currPage
     * @return
     */
    @GET("/rest/notice")
    Observable<BaseResponse<NoticeEntity>> getNoticeList(@Query("title") String title, @Query("pageSize") int pageSize, @Query("currPage") int currPage);

    /**
     * 公告详情
     *
     * @param id
     * @return
     */
    @GET("/rest/noticeInfo")
    Observable<BaseResponse<NoticeDetailsEntity>> getNoticeDetails(@Query("id") String id);


    /**
     * 投诉列表
     *
     * @param resourceCode
     * @param type
     * @param state
     * @return
     */
    @GET("/rest/getByNameTypeList")
    Observable<BaseResponse<ComplaintEntity>> getComplaintList(@Query("resourceCode") String resourceCode, @Query("type") String type, @Query("state") String state);

    /**
     * 投诉详情
     *
     * @return
     */
    @GET("/rest/complaintdetail")
    Observable<BaseResponse<ComplaintDetailsEntity>> getComplaintDetails(@Query("querycode") String querycode);

    /**
     * 突发事件列表
     *
     * @return
     */
    @GET("/rest/getbyenereventlist")
    Observable<BaseResponse<EmergencyEntity>> getEmergencyList(@Query("state") int state, @Query("resourceCode") String resourceCode);

    /**
     * 突发事件详情
     *
     * @return
     */
    @GET("/rest/getbyenerdetail")
    Observable<BaseResponse<EmergencyDetailsEntity>> getEmergencyDetails(@Query("enventId") String enventId);

    /**
     * 突发事件类型
     *
     * @return
     */
    @GET("/rest/getbyenertypelist")
    Observable<BaseResponse<ConditionEntity>> getEmergencyTypeList();

    /**
     * 突发事件提交
     *
     * @return
     */
    @POST("/rest/emereventupdate")
    @FormUrlEncoded
    Observable<BaseResponse> saveEmergencyEvent(@FieldMap Map<String, String> map);



    /**
     * 导游导览接口
     */
    /**
     * 扫二维码跳转到执法页面或者跳转导游导览页面
     */
    @GET("/rest/appTeamGuide/guideNoGetTeam")
    Observable<BaseResponse<GuideTeamMsgEty>> getEnforceGuideCode(@Query("guideNo") String code);

    /**
     * 获取详细信息
     *
     * @return
     */
    @GET("/rest/{url}/checkTeam")
    Observable<BaseResponse<GuideTeamMsgEty>> getGuideEnforceDetail(@Path("url") String url, @Query("id") String id, @Query("ident") String ident);

    /**
     * 获取投诉
     *
     * @return
     */
    @GET("/rest/appTeamGuide/lawList")
    Observable<BaseResponse<DetailNote>> getGuideEnforceDetailComplaint(@Query("pageSize") String pageSize, @Query("currPage") String currPage
            , @Query("cid") String cid);

    /**
     * 获取投诉
     *
     * @return
     */
    @GET("/rest/{url}/lawList")
    Observable<BaseResponse<DetailNote>> getGuideEnforceDetailNote(@Path("url") String url, @Query("pageSize") String pageSize, @Query("currPage") String currPage,
                                                                   @Query("cid") String cid);

    /**
     * 获取旅游投诉
     *
     * @return
     */
    @GET("/rest/appTeamReport/getByTeamId")
    Observable<BaseResponse<DetailReport>> getGuideEnforceDetailReport(@Query("pageSize") String pageSize, @Query("currPage") String currPage,
                                                                       @Query("teamId") String teamId);

    /**
     * 执法检查检查点评列表
     *
     * @return
     */
    @GET("/rest/appTeamEvaluate/findByCid")
    Observable<BaseResponse<LookAllBean>> getGuideEnforceDetailAllEvaluate(@Query("phone") String phone, @Query("cid") String cid
    );

    /**
     * 获取点评信息
     *
     * @return
     */
    @GET("/rest/appTeamEvaluate/checkEvaluateInfos")
    Observable<BaseResponse<GuideEvaluate>> getGuideEnforceDetailEvaluate(@Query("grade") String grade, @Query("tid") String tid
    );

    /**
     * 获取点评信息
     *
     * @return
     */
    @GET("/rest/appTeamGuide/getEvaluate")
    Observable<BaseResponse<GuideCommentEntity>> getGuideComment(@Query("grade") String grade
    );

    /**
     * 获取列表
     *
     * @return
     */
    @GET("/rest/appTeamGuide/list")
    Observable<BaseResponse<GuideTeamListEty>> getGuideEnforceList(@Query("search") String accountName, @Query("state") String status
            , @Query("pageSize") String pageSize, @Query("currPage") String currPage
    );

    /**
     * 获取列表其他
     *
     * @return
     */
    @GET("/rest/appTeamGuide/otherList")
    Observable<BaseResponse<TeamLawEntity>> getGuideEnforceOtherList(@Query("type") String type, @Query("teamType") String teamType,
                                                                     @Query("currPage") int currPage, @Query("pageSize") int pageSize,@Query("search") String keyWord,
                                                                     @Query("states") String status,
                                                                     @Query("year") String year, @Query("mType") String mType
    );

    /**
     * 获取列表其他
     *
     * @return
     */
    @GET("/rest/appTeamTravelAgency/teamList")
    Observable<BaseResponse<TeamLawEntity>> getTravelEnforceOtherList(@Query("year") String year, @Query("search") String keyWord,
                                                                      @Query("type") String type, @Query("mType") String mType,
                                                                      @Query("pageSize") int pageSize, @Query("currPage") int currPage,@Query("lawState") String lawState,
                                                                      @Query("states") String status
    );

    /**
     * 获取列表其他
     *
     * @return
     */
    @GET("/rest/appTeamTravelAgency/tempList")
    Observable<BaseResponse<TeamLawEntity>> getTeamEnforceOtherList(@Query("year") String year, @Query("type") String type, @Query("mType") String mType,
            @Query("search") String keyWord, @Query("pageSize") int pageSize, @Query("currPage") int currPage,@Query("days") String days);
    /**
     * Fetches one travel-agency template by id from /rest/appTeamTravelAgency/checkTemp. If id is
     * null, Retrofit leaves the id parameter out of the query string entirely rather than sending
     * an empty value.
     */
    @GET("/rest/appTeamTravelAgency/checkTemp")
    Observable<BaseResponse<TeamplateDetailInfo>> getTeampDetail(@Query("id") String id);


    /**
     * 获取导游我的信息
     *
     * @return
     */
    @GET("/rest/appTeamGuide/getMy")
    Observable<BaseResponse<GuideMineInfoCountEntity>> getGuideMineCount(
    );

    /**
     * 获取执法后一个月或二个月的数据信息
     *
     * @return
     */
    @GET("/rest/appTeamReport/checkReport")
    Observable<BaseResponse<GuideReportDetailsEntity>> getTeamLawGuideReportDetails(@Query("id") String id
    );


    /**
     * 走马灯切图接口
     */
    @GET("/rest/appTeamGuide/getFrontUrl")
    Observable<ZxingBean> getZxingUrl();

    /**
     * 执法列表
     *
     * @param search
     * @param type
     * @param teamSort
     * @return
     */
    @GET("/rest/appTeamLaw/list")
    Observable<BaseResponse<TeamLawEntity>> getTeamLawList(@Query("search") String search, @Query("type") String type, @Query("teamSort") String teamSort,
                                                           @Query("mType") String mType, @Query("states") String states, @Query("listType") String listType,
                                                           @Query("currPage") int currPage, @Query("pageSize") int pageSize, @Query("lawState") String lawState,
                                                           @Query("year") String year
    );

    /**
     * 执法个人中心统计
     *
     * @return
     */
    @GET("/rest/appTeamLaw/getMyCenter")
    Observable<BaseResponse<TeamLawMineCountEntity>> getTeamLawMineCount();

    /**
     * 我的执法列表
     *
     * @param search
     * @param currPage
     * @param pageSize
     * @return
     */
    @GET("/rest/appTeamLaw/myCreateList")
    Observable<BaseResponse<TeamLawMineCreateEntity>> getTeamLawMineCreate(@Query("search") String search, @Query("currPage") int currPage,
                                                                           @Query("pageSize") int pageSize
    );

    /**
     * 执法检查信息检查条件
     *
     * @return
     */
    @GET("/rest/appTeamLaw/condition")
    Observable<BaseResponse<TeamConditionEntity>> getTeamLawCondition();
    /**
     * 执法检查信息检查条件
     *
     * @return
     */
    @GET("/rest/appTeamTravelAgency/condition")
    Observable<BaseResponse<TeamConditionEntity>> getTeamTravelCondition();

    /**
     * 执法检查信息检查条件
     *
     * @return
     */
    @GET("/rest/appTeamTravelAgency/tempCondition")
    Observable<BaseResponse<TeamConditionEntity>> getTeamTravelTeamCondition();
    /**
     * 执法检查信息检查条件
     *
     * @return
     */
    @GET("/rest/appTeamLaw/getResult")
    Observable<BaseResponse<ConditionEntity>> getTeamLawResult();

    /**
     * 执法检查信息检查条件
     *
     * @return
     */
    @GET("/rest/appTeamLaw/exceptionType")
    Observable<BaseResponse<ConditionEntity>> getTeamLawExceptionType();

    /**
     * 执法详情
     *
     * @param id
     * @return
     */
    @GET("/rest/appTeamLaw/checkLaw")
    Observable<BaseResponse<EnforceReportDetailsEntity>> getTeamLawDetails(@Query("id") String id);

    /**
     * 执法检查信息获取列表
     *
     * @return
     */
    @GET("/rest/appTeamLaw/myHandleList")
    Observable<BaseResponse<GuideReportEntity>> getTeamGuideReportHandle(@Query("currPage") int currPage,
                                                                         @Query("pageSize") int pageSize
    );

    /**
     * 执法检查信息获取列表
     *
     * @return
     */
    @GET("/rest/appTeamLaw/getReportList")
    Observable<BaseResponse<GuideReportEntity>> getTeamLawGuideReport(@Query("isHandle") int isHandle, @Query("currPage") int currPage,
                                                                      @Query("pageSize") int pageSize
    );

    /**
     * 修改执法检查信息
     *
     * @param map
     * @return
     */
    @POST("/rest/appTeamLaw/save")
    @FormUrlEncoded
    Observable<BaseResponse> saveTeamLawEnforce(@FieldMap Map<String, String> map);

    /**
     * 提交导游导览信息
     *
     * @param handleVoucher
     * @param handleResult
     * @param id
     * @return
     */
    @POST("/rest/appTeamReport/handle")
    Observable<BaseResponse> saveHandleGuideReport(@Query("handleVoucher") String handleVoucher, @Query("handleResult") String handleResult, @Query("id") String id);

    /**
     * 导游导览
     */
    @GET("/rest/appTeamGuide/myCreateList")
    Observable<BaseResponse<GuideReportEntity>> getGuideReport(@Query("isHandle") int isHandle, @Query("currPage") int currPage,
                                                               @Query("pageSize") int pageSize
    );

    /**
     * 执法异常列表
     */
    @GET("/rest/appTeamLaw/getErrorList")
    Observable<BaseResponse<NoticeReportEntity>> getTeamLawReport(@Query("currPage") int currPage,
                                                                  @Query("pageSize") int pageSize
    );

    /**
     * 我要反映
     */
    @POST("/rest/appTeamReport/save")
    @FormUrlEncoded
    Observable<BaseResponse> saveGuideReport(@FieldMap Map<String, String> map);

    /**
     * 我要变更
     */
    @POST("/rest/guideChange/save")
    @FormUrlEncoded
    Observable<BaseResponse> saveGuideChange(@FieldMap Map<String, String> map);

    /**
     * 签到或签离
     */
    @POST("/rest/appTeamGuide/sign")
    @FormUrlEncoded
    Observable<BaseResponse<SignStatus>> getGuideSignOrOut(@FieldMap Map<String, String> map);
}

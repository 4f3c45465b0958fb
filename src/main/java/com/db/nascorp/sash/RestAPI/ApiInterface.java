/*
 * Retrofit declarations of the school server's form-encoded POST endpoints;
 * Api.getRetrofitInstanceForAfterLogin().create turns this interface into callable stubs. Most
 * calls return a raw JsonObject, which BaseActivity.send checks for status 1 before screens map it
 * onto entity classes with Gson. Calls about a student take sid and calls about an employee take
 * eid, both from the stored login.
 */
package com.db.nascorp.sash.RestAPI;

import com.db.nascorp.sash.StudentLogin.Entity.TimeTable.OnlineClass;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The school server's calls. Each carries the user's username and password.
 */
public interface ApiInterface {

    /**
     * The only call made before any credentials are stored. Its reply's data object supplies
     * userType, sid, eid, pid, employees and classes, which LoginActivity keeps.
     */
    @FormUrlEncoded
    @POST("login")
    Call<JsonObject> mLogin(@Field("username") String username, @Field("password") String password);

    /**
     * The reply holds current and returned books in one data list; LibraryActivity splits it by
     * whether an item has returnDate.
     */
    @FormUrlEncoded
    @POST("library")
    Call<JsonObject> getLibraryData(@Field("username") String username, @Field("password") String password, @Field("sid") int sid);

    /**
     * The inbox and outbox are separate calls, and StudentChatActivity requests the outbox only
     * after the inbox reply has arrived.
     */
    @FormUrlEncoded
    @POST("chat/inbox")
    Call<JsonObject> getChatInbox(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("chat/outbox")
    Call<JsonObject> getChatOutbox(@Field("username") String username, @Field("password") String password);

    /**
     * toEid is an Employee id from the login's employee list, picked by spinner position in
     * ChatComposeActivity.
     */
    @FormUrlEncoded
    @POST("chat/send")
    Call<JsonObject> sendChat(@Field("username") String username, @Field("password") String password, @Field("toEid") int toEid,
                              @Field("subject") String subject, @Field("message") String message);

    /**
     * The same path serves employees through the next method; only the id field (sid here, eid
     * there) and the return type differ.
     */
    @FormUrlEncoded
    @POST("timetable/online")
    Call<JsonObject> getOnlineScheduleData(@Field("username") String username, @Field("password") String password, @Field("sid") int sid, @Field("date") String date);

    /**
     * The converter parses the reply straight into OnlineClass. This call cannot go through
     * BaseActivity.send, which takes Call<JsonObject>, so its caller must check status itself.
     */
    @FormUrlEncoded
    @POST("timetable/online")
    Call<OnlineClass> getOnlineScheduleDataForTeacher(@Field("username") String username, @Field("password") String password, @Field("eid") int eid, @Field("date") String date);

    /**
     * Same weekly path as the next method, keyed by sid for a student instead of eid for an
     * employee.
     */
    @FormUrlEncoded
    @POST("timetable/weekly")
    Call<JsonObject> getOnlineScheduleDataWeekly(@Field("username") String username, @Field("password") String password, @Field("sid") int sid);

    @FormUrlEncoded
    @POST("timetable/weekly")
    Call<JsonObject> getOnlineScheduleDataWeeklyForEmp(@Field("username") String username, @Field("password") String password, @Field("eid") int eid);

    /**
     * classId here and eid in the next call are Integer, so a null value is left out of the form
     * rather than sent.
     */
    @FormUrlEncoded
    @POST("timetable/class")
    Call<JsonObject> getClassWiseScheduleForAdmin(@Field("username") String username, @Field("password") String password, @Field("classId") Integer classId);

    @FormUrlEncoded
    @POST("timetable/employee")
    Call<JsonObject> getOnlineScheduleDataWeeklyForAdmin(@Field("username") String username, @Field("password") String password, @Field("eid") Integer eid);

    @FormUrlEncoded
    @POST("leave/self")
    Call<JsonObject> getSelfLeave(@Field("username") String username, @Field("password") String password, @Field("eid") int eid);

    @FormUrlEncoded
    @POST("leave/balance")
    Call<JsonObject> getLeaveBalance(@Field("username") String username, @Field("password") String password, @Field("eid") int eid);

    /**
     * Every int parameter is primitive, so each is always sent, 0 included; only the String fields
     * can be null.
     */
    @FormUrlEncoded
    @POST("leave/apply")
    Call<JsonObject> applySelfLeave(@Field("username") String username, @Field("password") String password, @Field("eid") int eid,
                                    @Field("leaveTypeId") int leaveTypeId, @Field("from") String from, @Field("to") String to, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("leave/students")
    Call<JsonObject> getStudentLeaves(@Field("username") String username, @Field("password") String password, @Field("eid") int eid);

    @FormUrlEncoded
    @POST("homework")
    Call<JsonObject> getHomeWork(@Field("username") String username, @Field("password") String password, @Field("eid") int eid);

    @FormUrlEncoded
    @POST("homework/add")
    Call<JsonObject> addAssignment(@Field("username") String username, @Field("password") String password, @Field("eid") int eid, @Field("classId") int classId,
                                   @Field("subject") String subject, @Field("title") String title, @Field("description") String description, @Field("dueDate") String dueDate);

    @FormUrlEncoded
    @POST("concessions")
    Call<JsonObject> getConcessions(@Field("username") String username, @Field("password") String password, @Field("cursor") int cursor);

    /**
     * ids is one form field, so the caller must encode any set of concession ids into that single
     * String; the reject call below takes the same shape.
     */
    @FormUrlEncoded
    @POST("concessions/approve")
    Call<JsonObject> approveConcessions(@Field("username") String username, @Field("password") String password, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("concessions/reject")
    Call<JsonObject> rejectConcessions(@Field("username") String username, @Field("password") String password, @Field("ids") String ids);

    /**
     * Apart from the credentials, every field is Integer or String, so a caller can pass null for
     * any value it lacks and Retrofit leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("visitor/add")
    Call<JsonObject> mAddVisitorEntry(@Field("username") String username, @Field("password") String password,
                                      @Field("entryId") Integer entryId, @Field("visitorId") Integer visitorId,
                                      @Field("attachment") String attachment, @Field("name") String name,
                                      @Field("contactNo") String contactNo, @Field("date") String date,
                                      @Field("purposeId") Integer purposeId, @Field("email") String email,
                                      @Field("idProofTypeId") Integer idProofTypeId, @Field("idProofNo") String idProofNo,
                                      @Field("company") String company, @Field("address") String address,
                                      @Field("persons") Integer persons, @Field("remarks") String remarks,
                                      @Field("reason") String reason, @Field("toMeetTypeId") Integer toMeetTypeId,
                                      @Field("toMeetId") Integer toMeetId, @Field("visitStatus") Integer visitStatus,
                                      @Field("vehicleNo") String vehicleNo, @Field("entryType") Integer entryType,
                                      @Field("checkOutTime") String checkOutTime);
}

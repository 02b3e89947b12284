/*
 * A Retrofit interface for teacher login and exam listing on the TEACHER host. Each call returns a
 * cold Flowable that sends nothing until subscribed.
 */
package com.allalix.hfs.repositories.teacher.service

import com.allalix.hfs.net.core.HostType
import com.allalix.hfs.net.core.URLTYPE
import com.allalix.hfs.repositories.YxHttpResult
import com.allalix.hfs.repositories.teacher.entities.ExamList
import com.allalix.hfs.repositories.teacher.entities.TeacherInfo
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@HostType(URLTYPE.TEACHER)
interface TeacherService {
    /**
     * The map is sent as a JSON object through Gson.
     */
    @POST("teacher/login")
    fun login(@Body req: Map<String, String?>): Flowable<YxHttpResult<TeacherInfo>>

    /**
     * A null classId leaves the query parameter out.
     */
    @GET("teacher/exams")
    fun getExamList(@Query("classId") classId: String?): Flowable<YxHttpResult<ExamList>>
}

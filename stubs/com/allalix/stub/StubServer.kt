// Stand-in for the app's servers (config, teacher and login-users APIs): a small HTTP server on
// this machine that answers the endpoints the app calls from stubs/stub-data.json and the request.
package com.allalix.stub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object StubServer {
    private var server: HttpServer? = null
    lateinit var data: JsonObject

    fun start(port: Int, dataFile: String = "stubs/stub-data.json") {
        if (server != null) return
        data = JsonParser.parseString(File(dataFile).readText()).asJsonObject
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                val text = exchange.requestBody.reader().readText()
                val body = if (text.isEmpty()) JsonObject() else JsonParser.parseString(text).asJsonObject
                val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
                        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val answer = when (exchange.requestURI.path) {
                    "/config/exam" -> ok(data["examConfig"])
                    "/teacher/login" -> data["teachers"].asJsonArray.map { it.asJsonObject }
                            .find { it["account"] == body["account"] && it["password"] == body["password"] }
                            ?.let { ok(it["info"]) } ?: result(1, "账号或密码错误", null)
                    "/teacher/exams" -> data["exams"].asJsonObject[query["classId"]]
                            ?.let { ok(JsonObject().apply { add("list", it) }) } ?: result(404, "班级不存在", null)
                    "/user/query/yj/userList" -> ok(JsonArray().apply {
                        data["authUsers"].asJsonArray.map { it.asJsonObject }
                                .filter { user -> body.entrySet().all { (key, value) -> value.asString.isEmpty() || user[key] == value } }
                                .forEach { add(it) }
                    })
                    else -> null
                }
                val bytes = answer?.toString()?.toByteArray() ?: ByteArray(0)
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(if (answer == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
    }

    private fun ok(data: JsonElement?) = result(0, "ok", data)

    private fun result(code: Int, msg: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    }
}

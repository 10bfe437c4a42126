// A small stand-in for the app's API server (the real one can't be had here). It serves the 13
// calls of ApiService under /api/ from the seed data in stubs/seed.json (classpath resource
// "seed.json"). Changes live in memory only, per server instance.
package com.selvavio.stub

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

class User(
    val id: Int, val userid: String, var password: String, var name: String, var mobile: String,
    var email: String, val sponsor: String?, val status: String, var bank_name: String,
    var bank_ac: String, var bank_ifsc: String, var bank_holder_name: String, var upi: String
)

class Level(val id: Int, val level_name: String, val roi_percent: Double)

class Investment(
    val id: Int, val userid: String, val amount: Double, val roi_percent: Double,
    val date: String, val months: Int, val status: String
)

class Txn(
    val id: Int, val userid: String, val cr_dr: String, val particular: String, val amount: Double,
    val from: String, val to: String, val date: String, val time: String,
    val description: String, val status: String
)

class Seed(
    val users: List<User>, val levels: List<Level>,
    val investments: List<Investment>, val transactions: List<Txn>
)

private class Reply(val code: Int, val body: Any)

class ApiStubServer(private val today: LocalDate = LocalDate.now()) {

    private val gson = Gson()
    private val seed: Seed = ApiStubServer::class.java.classLoader.getResourceAsStream("seed.json")!!
        .reader(Charsets.UTF_8).use { gson.fromJson(it, Seed::class.java) }
    private val tokens = HashMap<String, User>()
    private var server: HttpServer? = null

    // Server's default executor runs handlers one at a time on its own thread, so no locking.
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/api/") { handle(it) }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            route(ex)
        } catch (e: Exception) {
            Reply(500, fail(e.toString()))
        }
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): Reply {
        val path = ex.requestURI.path.removePrefix("/api/")
        val key = "${ex.requestMethod} $path"
        val authed = setOf(
            "GET dashboard", "GET levels", "GET investments", "GET monthly-schedule",
            "GET direct-level", "GET team-level", "GET level-users", "GET transactions",
            "GET profile", "POST update-profile", "POST update-bank", "POST change-password"
        )
        if (key == "POST login") return Reply(200, login(form(ex)))
        if (key !in authed) return Reply(404, fail("Not found"))

        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val user = tokens[token] ?: return Reply(401, fail("Unauthorized"))

        val body: Map<String, Any?> = when (key) {
            "GET dashboard" -> ok(dashboard(user))
            "GET levels" -> ok(seed.levels)
            "GET investments" -> ok(investmentsOf(user).map { inv ->
                mapOf(
                    "id" to inv.id, "investment_amount" to inv.amount, "roi_percent" to inv.roi_percent,
                    "total_roi" to paidRoi(inv), "joining_date" to inv.date, "status" to inv.status
                )
            })
            "GET monthly-schedule" -> ok(investmentsOf(user).map { inv ->
                mapOf(
                    "investment_id" to inv.id, "investment_amount" to inv.amount,
                    "roi_percent" to inv.roi_percent, "schedules" to schedule(inv)
                )
            })
            "GET direct-level" -> ok(levelsBelow(user).firstOrNull().orEmpty().map(::member))
            "GET team-level" -> ok(levelsBelow(user).mapIndexed { i, users ->
                val active = users.count { it.status == "active" }
                mapOf(
                    "level" to i + 1, "level_name" to "Level ${i + 1}", "active_count" to active,
                    "inactive_count" to users.size - active, "total_count" to users.size
                )
            })
            "GET level-users" -> {
                val n = query(ex)["level"]?.trim()?.toIntOrNull()
                if (n == null || n < 1) fail("Invalid level")
                else ok(levelsBelow(user).getOrNull(n - 1).orEmpty().map(::member))
            }
            "GET transactions" -> ok(seed.transactions.filter { it.userid == user.userid }.map { t ->
                mapOf(
                    "id" to t.id, "cr_dr" to t.cr_dr, "particular" to t.particular, "amount" to t.amount,
                    "from" to t.from, "to" to t.to, "date" to t.date, "time" to t.time,
                    "description" to t.description, "status" to t.status
                )
            })
            "GET profile" -> ok(profile(user))
            "POST update-profile" -> updateProfile(user, form(ex))
            "POST update-bank" -> updateBank(user, form(ex))
            else -> changePassword(user, form(ex)) // POST change-password
        }
        return Reply(200, body)
    }

    private fun ok(data: Any?, message: String = "Success") =
        mapOf("status" to true, "message" to message, "data" to data)

    private fun fail(message: String) = mapOf("status" to false, "message" to message)

    private fun login(f: Map<String, String>): Map<String, Any?> {
        val userid = f["userid"].orEmpty().trim()
        val password = f["password"].orEmpty()
        if (userid.isEmpty() || password.isEmpty()) return fail("User ID and password are required")
        val user = seed.users.find { it.userid == userid && it.password == password }
            ?: return fail("Invalid user ID or password")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        return mapOf(
            "status" to true, "message" to "Login successful", "token" to token,
            "user" to mapOf("id" to user.id, "userid" to user.userid, "name" to user.name, "mobile" to user.mobile)
        )
    }

    private fun dashboard(user: User): Map<String, Any?> {
        val sponsor = seed.users.find { it.userid == user.sponsor }
        val levels = levelsBelow(user)
        val team = levels.flatten()
        val active = team.count { it.status == "active" }
        val invs = investmentsOf(user)
        val totalRoi = round2(invs.sumOf { paidRoi(it) })
        val mainWallet = seed.transactions
            .filter { it.userid == user.userid && it.status == "success" }
            .sumOf { if (it.cr_dr == "Credit") it.amount else -it.amount }
        return mapOf(
            "name" to user.name, "sponsor_id" to sponsor?.userid, "sponsor_by" to sponsor?.name,
            "user_status" to user.status, "main_wallet" to round2(mainWallet), "earning_wallet" to totalRoi,
            "total_investment" to round2(invs.sumOf { it.amount }), "total_roi" to totalRoi,
            "direct_team" to levels.firstOrNull().orEmpty().size, "total_team" to team.size,
            "active_team" to active, "inactive_team" to team.size - active
        )
    }

    private fun investmentsOf(user: User) = seed.investments.filter { it.userid == user.userid }

    // Month n is due n months after the joining date: paid if due by today, the first later
    // month is processing, the rest unpaid.
    private fun schedule(inv: Investment): List<Map<String, Any?>> {
        val start = LocalDate.parse(inv.date)
        val amount = round2(inv.amount * inv.roi_percent / 100)
        var processingSeen = false
        return (1..inv.months).map { m ->
            val due = start.plusMonths(m.toLong())
            val status = when {
                !due.isAfter(today) -> "paid"
                !processingSeen -> { processingSeen = true; "processing" }
                else -> "unpaid"
            }
            mapOf(
                "id" to inv.id * 100 + m, "month_no" to m, "roi_amount" to amount,
                "due_date" to due.toString(), "paid_date" to if (status == "paid") due.toString() else null,
                "status" to status
            )
        }
    }

    private fun paidRoi(inv: Investment) =
        round2(schedule(inv).filter { it["status"] == "paid" }.sumOf { it["roi_amount"] as Double })

    // Downline grouped by depth: index 0 = direct sponsees, and so on while users remain.
    private fun levelsBelow(user: User): List<List<User>> {
        val result = mutableListOf<List<User>>()
        var current = listOf(user)
        while (true) {
            val ids = current.map { it.userid }.toSet()
            current = seed.users.filter { it.sponsor in ids }
            if (current.isEmpty()) return result
            result.add(current)
        }
    }

    private fun member(u: User) =
        mapOf("id" to u.id, "userid" to u.userid, "name" to u.name, "mobile" to u.mobile, "status" to u.status)

    private fun profile(u: User) = mapOf(
        "id" to u.id, "userid" to u.userid, "name" to u.name, "mobile" to u.mobile, "email" to u.email,
        "bank_name" to u.bank_name, "bank_ac" to u.bank_ac, "bank_ifsc" to u.bank_ifsc,
        "bank_holder_name" to u.bank_holder_name, "upi" to u.upi
    )

    private fun updateProfile(u: User, f: Map<String, String>): Map<String, Any?> {
        val name = f["name"].orEmpty().trim()
        val mobile = f["mobile"].orEmpty().trim()
        if (name.isEmpty() || mobile.isEmpty()) return fail("Name and mobile are required")
        u.name = name
        u.mobile = mobile
        u.email = f["email"].orEmpty().trim()
        return ok(profile(u), "Profile updated successfully")
    }

    private fun updateBank(u: User, f: Map<String, String>): Map<String, Any?> {
        val v = listOf("bank_name", "bank_ac", "bank_ifsc", "bank_holder_name").map { f[it].orEmpty().trim() }
        if (v.any { it.isEmpty() }) return fail("All bank fields except UPI are required")
        u.bank_name = v[0]
        u.bank_ac = v[1]
        u.bank_ifsc = v[2]
        u.bank_holder_name = v[3]
        u.upi = f["upi"].orEmpty().trim()
        return ok(profile(u), "Bank details updated successfully")
    }

    private fun changePassword(u: User, f: Map<String, String>): Map<String, Any?> {
        val new = f["new_password"].orEmpty()
        return when {
            f["old_password"] != u.password -> fail("Old password is incorrect")
            new.isBlank() -> fail("New password is required")
            new != f["confirm_password"] -> fail("New password and confirm password do not match")
            else -> { u.password = new; ok(profile(u), "Password changed successfully") }
        }
    }

    private fun form(ex: HttpExchange) = parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))

    private fun query(ex: HttpExchange) = parse(ex.requestURI.rawQuery.orEmpty())

    private fun parse(s: String): Map<String, String> = s.split("&").filter { it.isNotEmpty() }.associate {
        val kv = it.split("=", limit = 2)
        URLDecoder.decode(kv[0], Charsets.UTF_8) to URLDecoder.decode(kv.getOrElse(1) { "" }, Charsets.UTF_8)
    }

    private fun round2(x: Double) = BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP).toDouble()
}

fun main(args: Array<String>) {
    val port = ApiStubServer().start(args.getOrNull(0)?.toInt() ?: 8080)
    println("API stub listening on http://127.0.0.1:$port/api/")
}

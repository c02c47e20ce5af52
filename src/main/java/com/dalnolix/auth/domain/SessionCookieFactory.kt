package com.dalnolix.auth.domain

class SessionCookieFactory {
    fun createSessionCookie(token: String, url: String) = SessionCookie(
        url = "https://$url",
        value = "sessionid=$token;Secure"
    )

}

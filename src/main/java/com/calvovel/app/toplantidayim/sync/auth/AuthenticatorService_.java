/*
 * Final subclass of AuthenticatorService that adds no members.
 */
package com.calvovel.app.toplantidayim.sync.auth;

public final class AuthenticatorService_
    extends AuthenticatorService {

}

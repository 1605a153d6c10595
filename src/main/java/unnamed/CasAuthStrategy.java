/*
 * Username/password sign-in strategy whose credentials are tagged as IdentityType.CAS.
 */
package unnamed;

/**
 * CAS 账号, 用户名/密码表单登录.
 */
public class CasAuthStrategy extends UsernameAuthStrategy {

    public CasAuthStrategy(AuthHelper helper, int contentLayout) {
        super(helper, contentLayout);
        identityType = IdentityType.CAS;
    }
}

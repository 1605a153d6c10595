/*
 * Keeps every behaviour of the username strategy and only sets the inherited identityType to
 * IdentityType.IDS.
 */
package unnamed;

public class IdsAuthStrategy extends UsernameAuthStrategy {

    public IdsAuthStrategy(AuthHelper helper, int contentLayout) {
        super(helper, contentLayout);
        identityType = IdentityType.IDS;
    }

}

package unnamed;

import com.belnevia.hmzz.R;

public final class IdentityResources {
	public static final class IdentityStyleableRes {
		public static final int[] Identity = R.styleable.Identity;
		public static final int Identity_enableIdentity = R.styleable.Identity_enableIdentity;
		public static final int Identity_authPackage = R.styleable.Identity_authPackage;
		public static final int Identity_supoortVersionCode = R.styleable.Identity_supoortVersionCode;
		public static final int Identity_ttl = R.styleable.Identity_ttl;
		public static final int Identity_normalLayout = R.styleable.Identity_normalLayout;
		public static final int Identity_ids5Layout = R.styleable.Identity_ids5Layout;
		public static final int Identity_showBack = R.styleable.Identity_showBack;
		public static final int Identity_ids5Login = R.styleable.Identity_ids5Login;
		public static final int Identity_ids5Logout = R.styleable.Identity_ids5Logout;
		public static final int Identity_oauthKey = R.styleable.Identity_oauthKey;
		public static final int Identity_oauthSecret = R.styleable.Identity_oauthSecret;
		public static final int Identity_oauthRequestToken = R.styleable.Identity_oauthRequestToken;
		public static final int Identity_oauthAccessToken = R.styleable.Identity_oauthAccessToken;
		public static final int Identity_oauthAuthorize = R.styleable.Identity_oauthAuthorize;
	}

	public static final class IdentityAttrRes {
		public static final int identityProperty = R.attr.identityProperty;
	}

	public static final class IdentityIdRes {
		public static final int identity_webview = R.id.identity_webview;
		public static final int identity_username = R.id.identity_username;
		public static final int identity_password = R.id.identity_password;
		public static final int identity_login = R.id.identity_login;
	}

	public static final class IdentityStringRes {
		public static final int identity_validate = R.string.identity_validate;
	}
}

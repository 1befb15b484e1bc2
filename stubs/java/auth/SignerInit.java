package auth;

/**
 * Stand-in for the Volcengine SDK's signer set-up (Android/OkHttp flavour, not served). The app
 * constructs it once before creating a client; RequestSigner needs nothing set up, so it does
 * nothing.
 */
public class SignerInit {
}

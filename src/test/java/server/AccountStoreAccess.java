// For the account tests: the server stand-in's stored collections and uploads.
package server;

public final class AccountStoreAccess {

    public static Store of(StubServer s) {
        return s.store;
    }

    /** Stores a file as an upload would and gives its URL. */
    public static String upload(StubServer s, String name, byte[] data) {
        return UploadApi.save(s, new Req.Upload(name, data));
    }
}

/*
 * Minimal Retrofit interface and response type shared by the network and JSON tests.
 */
package top.mellefen.base.net;

import io.reactivex.Single;
import retrofit2.http.GET;

public interface UserApi {

    @GET("users/octocat")
    Single<User> user();

    class User {
        public String login;
        public long id;
    }
}

/*
 * Sends the logout request to the URL registered under "logout" and reports the outcome to the
 * given callback.
 */
package unnamed;

import com.xmiles.tool.network.NetworkRequest;
import com.xmiles.tool.network.NetworkUrls;
import com.xmiles.tool.network.response.IResponse;

public final class AccountApi {

    public static void logout(IResponse<Object> response) {
        NetworkRequest.request(NetworkUrls.getUrl("logout")).execute(response);
    }
}

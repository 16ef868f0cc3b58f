/*
 * Part of the shop API stand-in (see ShopServer): the table of every path the app calls, each
 * area's calls in a class of its own.
 */
package server;

public class Routes {

    static void register(ShopServer s) {
        CatalogueRoutes.register(s);
        MemberRoutes.register(s);
        OrderRoutes.register(s);
    }

    /** The web pages the app opens in its web views (help, chat, sign-in rules, ...). */
    static boolean isPage(String path) {
        return path.equals("/chat") || path.startsWith("/content/") || path.startsWith("/goods/index")
                || path.startsWith("/coupon/") || path.startsWith("/score/") || path.startsWith("/sign/")
                || path.startsWith("/bargain/");
    }
}

package dorlelor.app.com.yesmadamservices.module.Blog;

import java.util.ArrayList;

/**
 * Gson model of the blog: its posts, each opening its page by url.
 */
public class BlogApiModel {

    /**
     * The blog's address, the one the blog deep link opens.
     */
    private static final String BLOG_URL = "https://salon-blog.example/blog/";

    private ArrayList<Post> posts;

    /**
     * A fixed set of posts for the blog screen until the posts come from the server.
     */
    public static ArrayList<Post> getTestBlog() {
        final ArrayList<Post> posts = new ArrayList<>();
        for (String slug : new String[]{"skin-care-at-home", "monsoon-hair-care", "bridal-makeup-tips"}) {
            posts.add(new Post(BLOG_URL + slug + "/"));
        }
        return posts;
    }

    public static class Post {

        private String url;

        public Post(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * A reader's comment on a post; its rows show fixed text.
         */
        public static class Comment {
        }
    }
}

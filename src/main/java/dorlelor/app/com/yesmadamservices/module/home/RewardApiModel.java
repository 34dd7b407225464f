/*
 * Gson maps a rewards API response onto this envelope: an untyped message, a status string,
 * status_code and a nested ObjectBean. ObjectBean holds a total and a list of Reward entries read
 * from the JSON key "orderRefEntries". Each Reward takes its JSON keys from its exact field names,
 * so renaming a field changes the key it reads from.
 */
package dorlelor.app.com.yesmadamservices.module.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardApiModel {

    /**
     * Typed Object, so the message can be a string, number, map or any other JSON value; callers
     * must check the runtime type before using it.
     */
    private Object message;
    private ObjectBean object;
    private String status;
    private int status_code;

    public Object getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    /**
     * Static nested classes let Gson build these without an enclosing instance.
     */
    public static class ObjectBean {

        /**
         * The total is read as its own JSON value; nothing here ties it to the size of the rewards
         * list.
         */
        private int total;
        /**
         * Binds the JSON key "orderRefEntries" to the rewards field; changing this value stops the
         * list from being read, leaving it null.
         */
        @SerializedName("orderRefEntries")
        private List<Reward> rewards;

        public List<Reward> getRewards() {
            return rewards;
        }

        public int getTotal() {
            return total;
        }

        public void setRewards(List<Reward> rewards) {
            this.rewards = rewards;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class Reward {

            private int amount;
            /**
             * A long, so large numeric timestamps fit without overflow.
             */
            private long created_at;
            private int order_id;
            private int order_user_id;
            private int id;
            /**
             * Gson matches keys case-sensitively, so the mixed-case names refCodeConsumer and
             * refCodeProvider must match the JSON keys letter for letter.
             */
            private String refCodeConsumer;
            private String title;
            private String refCodeProvider;
            private int user_ref_id;
            /**
             * Each reward carries its own status and status_code, separate from the envelope's.
             */
            private String status;
            private int status_code;

            public int getAmount() {
                return amount;
            }

            public long getCreated_at() {
                return created_at;
            }

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getOrder_user_id() {
                return order_user_id;
            }

            public String getRefCodeConsumer() {
                return refCodeConsumer;
            }

            public String getRefCodeProvider() {
                return refCodeProvider;
            }

            public String getStatus() {
                return status;
            }

            public int getStatus_code() {
                return status_code;
            }

            public String getTitle() {
                return title;
            }

            public int getUser_ref_id() {
                return user_ref_id;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setOrder_user_id(int order_user_id) {
                this.order_user_id = order_user_id;
            }

            public void setRefCodeConsumer(String refCodeConsumer) {
                this.refCodeConsumer = refCodeConsumer;
            }

            public void setRefCodeProvider(String refCodeProvider) {
                this.refCodeProvider = refCodeProvider;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStatus_code(int status_code) {
                this.status_code = status_code;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUser_ref_id(int user_ref_id) {
                this.user_ref_id = user_ref_id;
            }
        }
    }
}

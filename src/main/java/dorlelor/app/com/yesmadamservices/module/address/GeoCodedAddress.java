package dorlelor.app.com.yesmadamservices.module.address;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a geocoding reply: a status and the places that match, each with its formatted
 * text, place id, map position and address parts (locality, state, postal code, ...).
 */
public class GeoCodedAddress {
    private String status;
    private List<ResultsBean> results;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Never null: a reply without "results" gives an empty list.
     */
    public List<ResultsBean> getResults() {
        if (results == null) {
            results = new ArrayList<>();
        }
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        private String formatted_address;
        private String place_id;
        private GeometryBean geometry;
        private List<AddressComponentsBean> address_components;

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public String getPlace_id() {
            return place_id;
        }

        public void setPlace_id(String place_id) {
            this.place_id = place_id;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public void setGeometry(GeometryBean geometry) {
            this.geometry = geometry;
        }

        /**
         * Never null, so callers can loop over it directly.
         */
        public List<AddressComponentsBean> getAddress_components() {
            if (address_components == null) {
                address_components = new ArrayList<>();
            }
            return address_components;
        }

        public void setAddress_components(List<AddressComponentsBean> address_components) {
            this.address_components = address_components;
        }

        public static class GeometryBean {
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            public static class LocationBean {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }
            }
        }

        public static class AddressComponentsBean {
            private String long_name;
            private List<String> types;

            public String getLong_name() {
                return long_name;
            }

            public void setLong_name(String long_name) {
                this.long_name = long_name;
            }

            /**
             * Never null, as callers test it with contains().
             */
            public List<String> getTypes() {
                if (types == null) {
                    types = new ArrayList<>();
                }
                return types;
            }

            public void setTypes(List<String> types) {
                this.types = types;
            }
        }
    }
}

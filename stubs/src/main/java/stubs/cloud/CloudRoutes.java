package stubs.cloud;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN, part of {@link CloudServer}: the rules of the home's data that the generic store can
 * not give by itself. The network tree is the source of the attributes and endpoints (each gets
 * its parent's uuid); attribute values carry an ETag that changes with every new value; a scene's
 * run, an arm-mode change, PIN and password changes, cluster membership, the box's dealer, the
 * city lookup and coupons act on the data. A coupon is invalid unless a test's own call adds it.
 * The portal's pages and the payment page are plain HTML; the payment page always answers unpaid.
 */
public class CloudRoutes {

    private static final String VALUES = "v2/attributes/values";

    private final CloudServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, Double> coupons = new HashMap<>();
    private int valuesVersion = 1;

    CloudRoutes(CloudServer server) {
        this.server = server;
        link();
        server.route("GET", "v2/networks/trees", r -> server.array("v2/networks"));
        server.route("GET", VALUES, this::values);
        server.route("GET", "v2/attributes/([^/]+)/value", r -> {
            JsonNode entry = server.find(VALUES, r.match.group(1));
            r.status(entry == null ? 404 : 200);
            return entry == null ? null : entry.get("value");
        });
        server.route("PUT", "v2/attributes/([^/]+)/value", r -> setValue(r, r.match.group(1), dated(r.match.group(1), r.body.asText())));
        server.route("POST", "v2/users", r -> {
            // the cloud gives a new user its type: a member (CHILD)
            ((ObjectNode) r.body).put("type", "CHILD");
            return server.generic(r);
        });
        server.route("POST", "v2/scenes/([^/]+)/run", this::runScene);
        server.route("GET", "api/[^/]+/hourly/q/([^/]+)\\.json", r -> {
            JsonNode hourly = server.get("weather/hourly/" + r.match.group(1));
            r.status(hourly == null ? 404 : 200);
            return hourly;
        });
        server.route("POST", "v2/alarm/partitions/([^/]+)/armMode", this::arm);
        server.route("POST", "v2/users/current/password", r -> change(r, "password", "oldPassword", "newPassword"));
        server.route("POST", "v2/users/current/pin", r -> change(r, "pin", "oldPin", "newPin"));
        server.route("PUT", "v2/users/(\\d+)/disabled", r -> {
            ObjectNode user = (ObjectNode) server.find("v2/users", r.match.group(1));
            r.status(user == null ? 404 : 200);
            return user == null ? null : user.put("disabled", Boolean.parseBoolean(r.query.get("disabled")));
        });
        server.route("GET", "v2/meteo/city", r -> {
            ObjectNode answer = mapper.createObjectNode();
            ArrayNode found = answer.putArray("RESULTS");
            for (JsonNode city : server.array("meteo/cities")) {
                if (city.path("name").asText().toLowerCase().contains(r.query.get("location").toLowerCase())) {
                    found.add(city);
                }
            }
            return answer;
        });
        CloudServer.Handler dealer = r -> {
            ObjectNode dealers = (ObjectNode) server.get("dealers");
            String serial = r.query.get("serial");
            if (r.method.equals("GET")) {
                return dealers.path(serial).asText("");
            }
            if (r.method.equals("POST")) {
                dealers.put(serial, r.query.get("name"));
            } else {
                dealers.remove(serial);
            }
            return server.result(true);
        };
        for (String method : new String[]{"GET", "POST", "DELETE"}) {
            server.route(method, "v2/box/dealer", dealer);
        }
        server.route("GET", "v2/(box/saveAndSynchronize|rules/synchronize)", r -> server.result(true));
        server.route("POST", "v2/clusters/join", this::join);
        server.route("PUT", "v2/clusters/(\\d+)/members/(\\d+)", r -> {
            for (JsonNode member : server.array("v2/clusters/" + r.match.group(1) + "/members")) {
                if (member.path("member").path("id").asText().equals(r.match.group(2))) {
                    ((ObjectNode) member).put("active", Boolean.parseBoolean(r.query.get("active")));
                }
            }
            return server.result(true);
        });
        server.route("POST", "user/checkActivationCodeProvisionPackage",
                r -> server.result(coupons.containsKey(r.query.get("code"))));
        server.route("POST", "user/activateCodeProvisionPackage", this::activate);
        // the portal's pages, and the billing service's payment page: it takes no payment here
        server.route("GET", "mobilepage", r -> page(r, "Page " + r.query.get("page")));
        server.route("GET", "user/payViaSkrill", r -> page(r, "Package " + r.query.get("packageId") + ": unpaid"));
    }

    private String page(CloudServer.Request r, String text) {
        r.header("Content-Type", "text/html;charset=UTF-8");
        return "<html><body><p>" + text + "</p></body></html>";
    }

    /** Makes a coupon code valid for these credits; only a test calls this. */
    public synchronized void addCoupon(String code, double credits) {
        coupons.put(code, credits);
    }

    /** Gives each endpoint, cluster endpoint and attribute of the tree its parent, and lists them. */
    private void link() {
        for (JsonNode network : server.array("v2/networks")) {
            for (JsonNode device : network.path("devices")) {
                for (JsonNode endpoint : device.path("endpoints")) {
                    ((ObjectNode) endpoint).putObject("parent").put("uuid", device.path("uuid").asText());
                    server.array("v2/endpoints").add(endpoint);
                    for (JsonNode cluster : endpoint.path("clusterEndpoints")) {
                        ((ObjectNode) cluster).putObject("parent").put("uuid", endpoint.path("uuid").asText());
                        for (JsonNode attribute : cluster.path("attributes")) {
                            ((ObjectNode) attribute).putObject("parent").put("uuid", cluster.path("uuid").asText());
                            server.array("v2/attributes").add(attribute);
                        }
                    }
                }
            }
        }
    }

    /** All values, unless the client's ETag is the current one: then 304 and no body. */
    private Object values(CloudServer.Request r) {
        String eTag = "\"" + valuesVersion + "\"";
        r.header("ETag", eTag);
        if (eTag.equals(r.headers.getFirst("If-None-Match"))) {
            r.status(304);
            return null;
        }
        return server.array(VALUES);
    }

    private Object setValue(CloudServer.Request r, String attribute, String value) {
        JsonNode entry = server.find(VALUES, attribute);
        if (entry == null) {
            r.status(404);
            return server.result(false).put("error", "unknown_attribute");
        }
        ((ObjectNode) entry).putObject("value").put("value", value).put("timestamp", System.currentTimeMillis());
        valuesVersion++;
        return server.result(true);
    }

    /**
     * A date attribute (its definition's "date") written as epoch milliseconds is kept as a
     * timestamp with milliseconds and a zone offset, as the cloud answers it.
     */
    private String dated(String attribute, String value) {
        JsonNode definition = server.find("v2/attributes", attribute);
        return definition != null && definition.path("definition").path("date").asBoolean() && value.matches("\\d+")
                ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(Long.parseLong(value))) : value;
    }

    /** Gives each attribute of the scene's settings its value. */
    private Object runScene(CloudServer.Request r) {
        JsonNode scene = server.find("v2/scenes", r.match.group(1));
        if (scene == null) {
            r.status(404);
            return server.result(false).put("error", "unknown_scene");
        }
        scene.path("settings").fields().forEachRemaining(s -> setValue(r, s.getKey(), s.getValue().asText()));
        return server.result(true);
    }

    /** Needs the user's PIN; sets the partition's state and its state attribute (197). */
    private Object arm(CloudServer.Request r) {
        if (!r.user.path("pin").asText().equals(r.body.path("pin").asText())) {
            return server.result(false).put("error", "wrong_pin");
        }
        String armMode = r.body.path("armMode").asText();
        for (JsonNode partition : server.get("v2/alarm/full").path("partitions")) {
            if (partition.path("uuid").asText().equals(r.match.group(1))) {
                ((ObjectNode) partition.path("state")).put("armMode", armMode);
            }
        }
        for (JsonNode attribute : server.find("v2/types", r.match.group(1)).path("attributes")) {
            if (attribute.path("attributeId").asInt() == 197) {
                setValue(r, attribute.path("uuid").asText(), armMode);
            }
        }
        return server.result(true);
    }

    /** Changes a secret of the current user when the old one is given. */
    private Object change(CloudServer.Request r, String field, String oldKey, String newKey) {
        if (!r.user.path(field).asText().equals(r.body.path(oldKey).asText())) {
            return server.result(false).put("error", "wrong_" + field);
        }
        ((ObjectNode) r.user).put(field, r.body.path(newKey).asText());
        return server.result(true);
    }

    /** The current box joins the cluster with this serial. */
    private Object join(CloudServer.Request r) {
        for (JsonNode cluster : server.array("v2/clusters")) {
            if (cluster.path("serial").asText().equals(r.query.get("serial"))) {
                ArrayNode members = server.array("v2/clusters/" + cluster.path("id").asText() + "/members");
                ObjectNode member = members.addObject().put("id", members.size()).put("active", true)
                        .put("weakMember", false);
                member.putObject("cluster").put("id", cluster.path("id").asInt()).put("serial", cluster.path("serial").asText());
                member.putObject("member").put("id", members.size() + 10)
                        .put("serial", server.get("v2/box").path("serial").asText());
                return server.result(true);
            }
        }
        r.status(404);
        return server.result(false).put("error", "unknown_cluster");
    }

    /** A valid coupon adds its credits to the wallet once. */
    private synchronized Object activate(CloudServer.Request r) {
        Double credits = coupons.remove(r.query.get("code"));
        if (credits == null) {
            return server.result(false).put("error", "invalid_code");
        }
        ArrayNode transactions = (ArrayNode) server.get("v2/wallet/transactions").path("transactions");
        double total = transactions.size() == 0 ? 0 : transactions.get(transactions.size() - 1).path("newCredits").asDouble();
        transactions.addObject().put("description", "Coupon " + r.query.get("code")).put("amount", credits)
                .put("newCredits", total + credits).put("createdDate", System.currentTimeMillis());
        return server.result(true);
    }
}

/*
 * Immutable holder for fifteen text facts about a cloud server instance, such as its image,
 * network addresses, hostnames and security groups. Every field is final and there are no setters,
 * so the values are fixed at construction and only the getters expose them. Any getter may return
 * null, and securityGroups is one string rather than a list.
 */
package org.welvovel.core.server.aws;

public class AWSInstanceData {

    private final String amiId;
    private final String amiLaunchIndex;
    private final String amiManifestPath;
    private final String hostname;
    private final String instanceAction;
    private final String instanceId;
    private final String instanceType;
    private final String localHostname;
    private final String localIpv4;
    private final String mac;
    private final String profile;
    private final String publicHostname;
    private final String publicIpv4;
    private final String reservationId;
    private final String securityGroups;

    /**
     * Leaves every field null. Because the fields are final, an instance built this way stays
     * empty for its whole life.
     */
    public AWSInstanceData() {
        this.amiId = null;
        this.amiLaunchIndex = null;
        this.amiManifestPath = null;
        this.hostname = null;
        this.instanceAction = null;
        this.instanceId = null;
        this.instanceType = null;
        this.localHostname = null;
        this.localIpv4 = null;
        this.mac = null;
        this.profile = null;
        this.publicHostname = null;
        this.publicIpv4 = null;
        this.reservationId = null;
        this.securityGroups = null;
    }

    public String getAmiId() {
        return this.amiId;
    }

    public String getAmiLaunchIndex() {
        return this.amiLaunchIndex;
    }

    public String getAmiManifestPath() {
        return this.amiManifestPath;
    }

    public String getHostname() {
        return this.hostname;
    }

    public String getInstanceAction() {
        return this.instanceAction;
    }

    public String getInstanceId() {
        return this.instanceId;
    }

    public String getInstanceType() {
        return this.instanceType;
    }

    public String getLocalHostname() {
        return this.localHostname;
    }

    public String getLocalIpv4() {
        return this.localIpv4;
    }

    public String getMac() {
        return this.mac;
    }

    public String getProfile() {
        return this.profile;
    }

    public String getPublicHostname() {
        return this.publicHostname;
    }

    public String getPublicIpv4() {
        return this.publicIpv4;
    }

    public String getReservationId() {
        return this.reservationId;
    }

    public String getSecurityGroups() {
        return this.securityGroups;
    }

    /**
     * All fifteen arguments are positional strings in the same order as the fields. Swapping two
     * of them compiles without error but stores each value under the wrong getter, so keep call
     * sites in this exact order.
     */
    public AWSInstanceData(final String amiId, final String amiLaunchIndex, final String amiManifestPath, final String hostname, final String instanceAction, final String instanceId, final String instanceType, final String localHostname, final String localIpv4, final String mac, final String profile, final String publicHostname, final String publicIpv4, final String reservationId, final String securityGroups) {

        this.amiId = amiId;
        this.amiLaunchIndex = amiLaunchIndex;
        this.amiManifestPath = amiManifestPath;
        this.hostname = hostname;
        this.instanceAction = instanceAction;
        this.instanceId = instanceId;
        this.instanceType = instanceType;
        this.localHostname = localHostname;
        this.localIpv4 = localIpv4;
        this.mac = mac;
        this.profile = profile;
        this.publicHostname = publicHostname;
        this.publicIpv4 = publicIpv4;
        this.reservationId = reservationId;
        this.securityGroups = securityGroups;
    }
}

package com.example.sportstest.http;

/**
 * 证书配置
 * 服务器证书信息，用作https的证书绑定
 */
public class CerConfig {

    /**
     * 服务器证书，字符串跨越了多行，这里是每76个字符一行
     */
    public static final String CER = "" +
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIDaTCCAlGgAwIBAgIEWoCBnzANBgkqhkiG9w0BAQsFADBlMQswCQYDVQQGEwJjbjEQMA4GA1UE\n" +
            "CBMHYmVpamluZzEQMA4GA1UEBxMHYmVpamluZzEOMAwGA1UEChMFeXV6aGkxDjAMBgNVBAsTBXl1\n" +
            "emhpMRIwEAYDVQQDEwl6aG9uZ2hhbmcwHhcNMTYwOTEyMDY0NjMyWhcNMTYxMjExMDY0NjMyWjBl\n" +
            "MQswCQYDVQQGEwJjbjEQMA4GA1UECBMHYmVpamluZzEQMA4GA1UEBxMHYmVpamluZzEOMAwGA1UE\n" +
            "ChMFeXV6aGkxDjAMBgNVBAsTBXl1emhpMRIwEAYDVQQDEwl6aG9uZ2hhbmcwggEiMA0GCSqGSIb3\n" +
            "DQEBAQUAA4IBDwAwggEKAoIBAQDK0KScYOWqKRRNeSc3DIcNq2gwTKTAFmd7a+a3J7MXiiZQo953\n" +
            "joTpLXZySVUXjImHKoV1RlBeQ3TjJV1xdFTs2+AJUC5aZPiIumNCjTtGLBynraDLHbYSUW4xY0V2\n" +
            "BUgUfTf8NiHhDmK9El5w3cU/iF/iriyY0Hz5WicG2vr0nmlv40aJuyZ1GFP1p7tzUFpiPTVyGDaz\n" +
            "1sAZ5ZGCHFMCZZf2IxDT5OTRfA+0wq/G+/w50sn4PyZuBtuHe5IidQLd3zb0VjjSfgLvivE969az\n" +
            "YtnlkEst2JpmZF3P4Tt+Ga+BeLYVDG+Cy3inKOpg0cyhB6wh8lMBh+8gQsoEsvOZAgMBAAGjITAf\n" +
            "MB0GA1UdDgQWBBR97snAi4DwhwaPgLRggax83R7LvjANBgkqhkiG9w0BAQsFAAOCAQEAFFtIUsAj\n" +
            "lxtFATXrWeUG1/AjvpAdypmPdfJhkmNkPhHhE6BjjPMHtr25eIgf+QInoMF7aS/IKHDOHNA8Psqa\n" +
            "a2XqiJAu8PDRqDGGdRLgzYAJlwjyCOR0M5DxXfYGkZIeT5x2SysKcxfWWibIEs/8MluziqRWOTpt\n" +
            "fQDWmScFi4juc5ran62D8HSAqkbLs35nFtxEvveP0HwIfTy0C3eknPHwSdo1XcpypBFYsQmKlKfX\n" +
            "i4vINlWPMkC4CAMJJPR3h3gVQ0Wi6bqegOge7kQO+hJZ5Kr+7uaV9D7cjyWTVIjnNLv3jkaHHL15\n" +
            "F0iH9CFkq930Q3ukXnrJyWeyPFTGIA==\n" +
            "-----END CERTIFICATE-----";

}

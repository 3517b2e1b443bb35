package com.welvilix.socialmediapostmaker.flyermaker.postdesign.model;

/**
 * Body of the icon API's authentication answer: {"data": {"token": "..."}}.
 */
public class ResponseParam
{
    private TokenData data;

    public TokenData getData()
    {
        return data;
    }

    public static class TokenData
    {
        private String token;

        public String getToken()
        {
            return token;
        }
    }
}

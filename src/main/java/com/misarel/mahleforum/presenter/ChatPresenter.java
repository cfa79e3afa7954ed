/*
 * Each method builds one chat request from its arguments and enqueues it asynchronously. None of
 * them waits for a result or returns one. The listing and user-list requests take the key as an
 * argument. The three group updates send a fixed string instead and share one callback factory,
 * commonCallback, which passes the raw Response to CommonListener. Callers must use only the
 * methods whose listener was given to the constructor, because the other listener fields stay
 * null.
 */
package com.misarel.mahleforum.presenter;

import com.misarel.mahleforum.model.response.groupChat.GetAlldomainUsersAPIResponse;
import com.misarel.mahleforum.model.response.groupChat.GetChatListingResponse;
import com.misarel.mahleforum.network.IAPIServiceInterface;
import com.misarel.mahleforum.presenter.listener.ChatListingListener;
import com.misarel.mahleforum.presenter.listener.CommonListener;
import com.misarel.mahleforum.presenter.listener.GetAllDomainUsersAPIListener;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat requests: the chat listing, the domain user list, adding or removing chat members and the
 * chat notification settings. Each constructor sets one listener, so an instance serves only the
 * requests that report to that listener: getChatListing to ChatListingListener, getAllDomainUsersAPI
 * to GetAllDomainUsersAPIListener, the member and settings updates to CommonListener.
 */
public class ChatPresenter {

    private final IAPIServiceInterface iapiServiceInterface;
    /**
     * Exactly one of these three listener fields is set, by whichever constructor ran. The other
     * two remain null for the life of the instance.
     */
    private ChatListingListener chatListingListener;
    private GetAllDomainUsersAPIListener getAllDomainUsersAPIListener;
    private CommonListener commonListener;

    public ChatPresenter(IAPIServiceInterface iapiServiceInterface, ChatListingListener chatListingListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.chatListingListener = chatListingListener;
    }

    public ChatPresenter(IAPIServiceInterface iapiServiceInterface, GetAllDomainUsersAPIListener getAllDomainUsersAPIListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.getAllDomainUsersAPIListener = getAllDomainUsersAPIListener;
    }

    public ChatPresenter(IAPIServiceInterface iapiServiceInterface, CommonListener commonListener) {
        this.iapiServiceInterface = iapiServiceInterface;
        this.commonListener = commonListener;
    }

    /**
     * All eight arguments go into the request in the order given. The reply goes only to
     * chatListingListener.
     */
    public void getChatListing(String apiKey, String userId, String domainId, int offset, int limit,
                               String searchText, int type, String countryId) {
        iapiServiceInterface.getChatListing(apiKey, userId, domainId, offset, limit, searchText, type, countryId)
                .enqueue(new Callback<GetChatListingResponse>() {
                    @Override
                    public void onResponse(Call<GetChatListingResponse> call, Response<GetChatListingResponse> response) {
                        // A non-2xx reply reaches the listener as a null body.
                        chatListingListener.success(response.body());
                    }

                    @Override
                    public void onFailure(Call<GetChatListingResponse> call, Throwable t) {
                        chatListingListener.failure(t);
                    }
                });
    }

    /**
     * The twelve arguments are passed to the interface in the same order. Several neighbours share
     * a type (String or int), so swapping two of them still compiles but sends the wrong values.
     */
    public void getAllDomainUsersAPI(String apiKey, String userId, String domainId, int offset, int limit,
                                     String searchText, String workstreamId, int mappingId, String selectedUsers,
                                     String countryId, int techSupport, String teamId) {
        iapiServiceInterface.getAllDomainUsersAPI(apiKey, userId, domainId, offset, limit, searchText, workstreamId,
                mappingId, selectedUsers, countryId, techSupport, teamId)
                .enqueue(new Callback<GetAlldomainUsersAPIResponse>() {
                    @Override
                    public void onResponse(Call<GetAlldomainUsersAPIResponse> call, Response<GetAlldomainUsersAPIResponse> response) {
                        // As with the listing, a non-2xx reply reaches success with a null body
                        // instead of going to failure.
                        getAllDomainUsersAPIListener.success(response.body());
                    }

                    @Override
                    public void onFailure(Call<GetAlldomainUsersAPIResponse> call, Throwable t) {
                        getAllDomainUsersAPIListener.failure(t);
                    }
                });
    }

    /**
     * A single call carries both the members to add and the members to remove, along with the
     * group name and its previous name. Its outcome goes to commonListener.
     */
    public void addMembersToChat(String userId, String domainId, int chatType, String newMembers, String removeMembers,
                                 String groupName, int chatGroupId, int hasDefaultIcon, String oldGroupName, String countryId) {
        iapiServiceInterface.addMembersToChat("dG9wZml4MTIz", userId, domainId, chatType, newMembers, removeMembers,
                groupName, chatGroupId, hasDefaultIcon, oldGroupName, countryId).enqueue(commonCallback());
    }

    /**
     * Same as addMembersToChat, with the new group icon sent as the "file" part.
     */
    public void addMembersToChatFile(String userId, String domainId, int chatType, String newMembers, String removeMembers,
                                     String groupName, int chatGroupId, int hasDefaultIcon, String oldGroupName,
                                     MultipartBody.Part file, String countryId) {
        // Uses the same fixed first argument and the same commonCallback as addMembersToChat.
        iapiServiceInterface.addMembersToChatFile("dG9wZml4MTIz", userId, domainId, chatType, newMembers, removeMembers,
                groupName, chatGroupId, hasDefaultIcon, oldGroupName, file, countryId).enqueue(commonCallback());
    }

    /**
     * Saves one notification setting of a chat, for example its mute state.
     */
    public void updateChatConfigSettings(String userId, String domainId, String workstreamId, int chatGroupId, int chatType,
                                         String configType, int configValue, String countryId) {
        // Each call saves one setting, named by configType, with the int configValue. The outcome
        // goes to commonListener.
        iapiServiceInterface.updateChatConfigSettings("dG9wZml4MTIz", userId, domainId, workstreamId, chatGroupId, chatType,
                configType, configValue, countryId).enqueue(commonCallback());
    }

    /**
     * Each request gets a fresh Callback, and all of them report to the one commonListener. Any
     * HTTP reply, whatever its status, counts as success.
     */
    private Callback<ResponseBody> commonCallback() {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                commonListener.success(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable is not passed on, so the listener cannot tell one kind of failure
                // from another.
                commonListener.failure();
            }
        };
    }
}

// What the served pages share: they talk to the app through its JS bridge (CloudWebView).
// The page calls the app with CloudBridge.call(name, data, callback); the app calls the
// handlers kept in window.cloudHandlers and takes what they return.
window.cloudHandlers = {
    getShareInfo: function () {
        var description = document.querySelector('meta[name=description]');
        return {title: document.title, description: description ? description.content : '', url: location.href};
    }
};

function callApp(name, data) {
    if (window.CloudBridge) {
        CloudBridge.call(name, data, null);
    }
}

callApp('setTitle', document.title);

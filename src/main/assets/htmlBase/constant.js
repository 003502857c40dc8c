// Shared by the html apps unpacked beside this folder (../htmlBase/constant.js):
// the address of the campus server that their pages call.
var SERVER_URL = "http://campus.example/dcp/";
